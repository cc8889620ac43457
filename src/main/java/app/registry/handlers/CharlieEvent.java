package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with CharlieEventEncoder.
 */
public abstract class CharlieEvent {
}
