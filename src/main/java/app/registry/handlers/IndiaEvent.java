package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with IndiaEventEncoder.
 */
public abstract class IndiaEvent {
}
