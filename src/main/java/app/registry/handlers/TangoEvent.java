package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with TangoEventEncoder.
 */
public abstract class TangoEvent {
}
