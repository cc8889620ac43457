package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with YankeeEventEncoder.
 */
public abstract class YankeeEvent {
}
