package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with WhiskeyMessageEncoder.
 */
public abstract class WhiskeyMessage {
}
