package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with WhiskeyEventEncoder.
 */
public abstract class WhiskeyEvent {
}
