package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with AlphaReportEncoder.
 */
public abstract class AlphaReport {
}
