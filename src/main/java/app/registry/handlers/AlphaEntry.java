package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with AlphaEntryEncoder.
 */
public abstract class AlphaEntry {
}
