package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with DeltaEventEncoder.
 */
public abstract class DeltaEvent {
}
