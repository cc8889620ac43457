package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with EchoMessageEncoder.
 */
public abstract class EchoMessage {
}
