package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with QuebecEventEncoder.
 */
public abstract class QuebecEvent {
}
