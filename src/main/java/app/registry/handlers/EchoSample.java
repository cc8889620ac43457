package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with EchoSampleEncoder.
 */
public abstract class EchoSample {
}
