package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with PapaEventEncoder.
 */
public abstract class PapaEvent {
}
