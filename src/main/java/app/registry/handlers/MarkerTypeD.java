package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MarkerTypeDEncoder.
 */
public abstract class MarkerTypeD {
}
