package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with RomeoReportEncoder.
 */
public abstract class RomeoReport {
}
