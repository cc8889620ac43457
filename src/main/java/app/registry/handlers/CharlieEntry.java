package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with CharlieEntryEncoder.
 */
public abstract class CharlieEntry {
}
