package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with KiloRecordEncoder.
 */
public abstract class KiloRecord {
}
