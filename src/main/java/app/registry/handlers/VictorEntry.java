package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with VictorEntryEncoder.
 */
public abstract class VictorEntry {
}
