package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with XrayRecordEncoder.
 */
public abstract class XrayRecord {
}
