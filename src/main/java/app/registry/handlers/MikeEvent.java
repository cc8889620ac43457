package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MikeEventEncoder.
 */
public abstract class MikeEvent {
}
