package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with XrayEventEncoder.
 */
public abstract class XrayEvent {
}
