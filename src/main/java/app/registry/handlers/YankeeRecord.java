package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with YankeeRecordEncoder.
 */
public abstract class YankeeRecord {
}
