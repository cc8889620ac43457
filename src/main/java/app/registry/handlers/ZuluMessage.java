package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ZuluMessageEncoder.
 */
public abstract class ZuluMessage {
}
