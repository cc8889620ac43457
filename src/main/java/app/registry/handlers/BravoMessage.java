package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with BravoMessageEncoder.
 */
public abstract class BravoMessage {
}
