package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MikeEntryEncoder.
 */
public abstract class MikeEntry {
}
