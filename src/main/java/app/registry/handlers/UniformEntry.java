package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with UniformEntryEncoder.
 */
public abstract class UniformEntry {
}
