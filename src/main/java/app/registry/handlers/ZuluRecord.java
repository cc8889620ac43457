package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ZuluRecordEncoder.
 */
public abstract class ZuluRecord {
}
