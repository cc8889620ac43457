package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with JuliettEntryEncoder.
 */
public abstract class JuliettEntry {
}
