package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with TangoRecordEncoder.
 */
public abstract class TangoRecord {
}
