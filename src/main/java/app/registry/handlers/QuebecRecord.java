package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with QuebecRecordEncoder.
 */
public abstract class QuebecRecord {
}
