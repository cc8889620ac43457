package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with DeltaReportEncoder.
 */
public abstract class DeltaReport {
}
