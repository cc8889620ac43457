package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with EchoEntryEncoder.
 */
public abstract class EchoEntry {
}
