package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with SierraEventEncoder.
 */
public abstract class SierraEvent {
}
