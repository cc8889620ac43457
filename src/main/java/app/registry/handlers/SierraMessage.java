package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with SierraMessageEncoder.
 */
public abstract class SierraMessage {
}
