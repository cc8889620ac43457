package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with DeltaSampleEncoder.
 */
public abstract class DeltaSample {
}
