package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with CharlieMessageEncoder.
 */
public abstract class CharlieMessage {
}
