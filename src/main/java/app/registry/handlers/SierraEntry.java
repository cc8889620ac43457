package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with SierraEntryEncoder.
 */
public abstract class SierraEntry {
}
