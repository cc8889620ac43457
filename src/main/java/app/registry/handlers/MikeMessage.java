package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MikeMessageEncoder.
 */
public abstract class MikeMessage {
}
