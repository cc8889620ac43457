package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with RomeoMessageEncoder.
 */
public abstract class RomeoMessage {
}
