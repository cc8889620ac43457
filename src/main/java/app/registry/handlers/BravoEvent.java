package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with BravoEventEncoder.
 */
public abstract class BravoEvent {
}
