package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with KiloEventEncoder.
 */
public abstract class KiloEvent {
}
