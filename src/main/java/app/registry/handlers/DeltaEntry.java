package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with DeltaEntryEncoder.
 */
public abstract class DeltaEntry {
}
