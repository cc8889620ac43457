package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with CharlieSampleEncoder.
 */
public abstract class CharlieSample {
}
