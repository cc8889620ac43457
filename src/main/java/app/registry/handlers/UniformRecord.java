package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with UniformRecordEncoder.
 */
public abstract class UniformRecord {
}
