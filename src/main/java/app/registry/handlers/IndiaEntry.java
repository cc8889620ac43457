package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with IndiaEntryEncoder.
 */
public abstract class IndiaEntry {
}
