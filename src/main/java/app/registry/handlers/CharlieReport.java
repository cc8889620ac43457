package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with CharlieReportEncoder.
 */
public abstract class CharlieReport {
}
