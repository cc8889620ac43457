package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with GolfEventEncoder.
 */
public abstract class GolfEvent {
}
