package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with QuebecEntryEncoder.
 */
public abstract class QuebecEntry {
}
