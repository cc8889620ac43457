package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with GolfMessageEncoder.
 */
public abstract class GolfMessage {
}
