package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with NovemberEntryEncoder.
 */
public abstract class NovemberEntry {
}
