package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with FoxtrotMessageEncoder.
 */
public abstract class FoxtrotMessage {
}
