package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with AlphaMessageEncoder.
 */
public abstract class AlphaMessage {
}
