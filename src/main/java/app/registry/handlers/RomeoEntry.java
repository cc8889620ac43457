package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with RomeoEntryEncoder.
 */
public abstract class RomeoEntry {
}
