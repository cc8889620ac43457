package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with LimaMessageEncoder.
 */
public abstract class LimaMessage {
}
