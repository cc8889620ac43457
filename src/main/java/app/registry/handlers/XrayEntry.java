package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with XrayEntryEncoder.
 */
public abstract class XrayEntry {
}
