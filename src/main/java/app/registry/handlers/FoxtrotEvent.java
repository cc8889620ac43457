package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with FoxtrotEventEncoder.
 */
public abstract class FoxtrotEvent {
}
