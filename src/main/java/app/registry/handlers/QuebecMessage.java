package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with QuebecMessageEncoder.
 */
public abstract class QuebecMessage {
}
