package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with KiloMessageEncoder.
 */
public abstract class KiloMessage {
}
