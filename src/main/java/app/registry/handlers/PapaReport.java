package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with PapaReportEncoder.
 */
public abstract class PapaReport {
}
