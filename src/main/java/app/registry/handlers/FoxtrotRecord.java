package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with FoxtrotRecordEncoder.
 */
public abstract class FoxtrotRecord {
}
