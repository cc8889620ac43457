package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with PapaRecordEncoder.
 */
public abstract class PapaRecord {
}
