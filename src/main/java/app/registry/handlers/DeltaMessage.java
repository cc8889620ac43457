package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with DeltaMessageEncoder.
 */
public abstract class DeltaMessage {
}
