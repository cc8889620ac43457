package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with VictorMessageEncoder.
 */
public abstract class VictorMessage {
}
