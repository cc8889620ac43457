package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with VictorRecordEncoder.
 */
public abstract class VictorRecord {
}
