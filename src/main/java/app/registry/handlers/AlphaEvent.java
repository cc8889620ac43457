package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with AlphaEventEncoder.
 */
public abstract class AlphaEvent {
}
