package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with PapaEntryEncoder.
 */
public abstract class PapaEntry {
}
