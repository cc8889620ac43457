package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with BravoSampleEncoder.
 */
public abstract class BravoSample {
}
