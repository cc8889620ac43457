package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ZuluEventEncoder.
 */
public abstract class ZuluEvent {
}
