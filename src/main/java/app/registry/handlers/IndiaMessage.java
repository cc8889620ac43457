package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with IndiaMessageEncoder.
 */
public abstract class IndiaMessage {
}
