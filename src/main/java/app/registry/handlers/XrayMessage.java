package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with XrayMessageEncoder.
 */
public abstract class XrayMessage {
}
