package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with FoxtrotReportEncoder.
 */
public abstract class FoxtrotReport {
}
