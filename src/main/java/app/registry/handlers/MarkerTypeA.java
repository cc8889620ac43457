package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MarkerTypeAEncoder.
 */
public abstract class MarkerTypeA {
}
