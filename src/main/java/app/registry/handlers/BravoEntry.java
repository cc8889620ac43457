package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with BravoEntryEncoder.
 */
public abstract class BravoEntry {
}
