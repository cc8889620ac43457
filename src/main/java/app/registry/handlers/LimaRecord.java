package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with LimaRecordEncoder.
 */
public abstract class LimaRecord {
}
