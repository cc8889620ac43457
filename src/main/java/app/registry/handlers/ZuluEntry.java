package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ZuluEntryEncoder.
 */
public abstract class ZuluEntry {
}
