package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with RomeoRecordEncoder.
 */
public abstract class RomeoRecord {
}
