package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with FoxtrotSampleEncoder.
 */
public abstract class FoxtrotSample {
}
