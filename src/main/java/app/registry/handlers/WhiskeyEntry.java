package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with WhiskeyEntryEncoder.
 */
public abstract class WhiskeyEntry {
}
