package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with SierraRecordEncoder.
 */
public abstract class SierraRecord {
}
