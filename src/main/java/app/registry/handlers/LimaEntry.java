package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with LimaEntryEncoder.
 */
public abstract class LimaEntry {
}
