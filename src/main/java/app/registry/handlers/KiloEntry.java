package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with KiloEntryEncoder.
 */
public abstract class KiloEntry {
}
