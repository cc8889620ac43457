package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with OscarEntryEncoder.
 */
public abstract class OscarEntry {
}
