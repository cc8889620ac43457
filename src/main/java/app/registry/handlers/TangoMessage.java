package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with TangoMessageEncoder.
 */
public abstract class TangoMessage {
}
