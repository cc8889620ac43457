package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with JuliettRecordEncoder.
 */
public abstract class JuliettRecord {
}
