package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with NovemberRecordEncoder.
 */
public abstract class NovemberRecord {
}
