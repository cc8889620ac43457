package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with YankeeMessageEncoder.
 */
public abstract class YankeeMessage {
}
