package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with RomeoEventEncoder.
 */
public abstract class RomeoEvent {
}
