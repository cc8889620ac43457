package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with OscarMessageEncoder.
 */
public abstract class OscarMessage {
}
