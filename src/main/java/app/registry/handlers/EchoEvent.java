package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with EchoEventEncoder.
 */
public abstract class EchoEvent {
}
