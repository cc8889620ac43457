package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MarkerTypeBEncoder.
 */
public abstract class MarkerTypeB {
}
