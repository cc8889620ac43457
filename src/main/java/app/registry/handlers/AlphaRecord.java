package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with AlphaRecordEncoder.
 */
public abstract class AlphaRecord {
}
