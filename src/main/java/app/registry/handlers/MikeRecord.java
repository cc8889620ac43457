package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MikeRecordEncoder.
 */
public abstract class MikeRecord {
}
