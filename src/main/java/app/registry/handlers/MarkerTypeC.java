package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MarkerTypeCEncoder.
 */
public abstract class MarkerTypeC {
}
