package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with GolfEntryEncoder.
 */
public abstract class GolfEntry {
}
