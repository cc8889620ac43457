package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with OscarRecordEncoder.
 */
public abstract class OscarRecord {
}
