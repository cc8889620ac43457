package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with VictorEventEncoder.
 */
public abstract class VictorEvent {
}
