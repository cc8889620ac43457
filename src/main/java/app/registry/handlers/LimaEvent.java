package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with LimaEventEncoder.
 */
public abstract class LimaEvent {
}
