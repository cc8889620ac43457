package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with WhiskeyRecordEncoder.
 */
public abstract class WhiskeyRecord {
}
