package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with IndiaRecordEncoder.
 */
public abstract class IndiaRecord {
}
