package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with YankeeEntryEncoder.
 */
public abstract class YankeeEntry {
}
