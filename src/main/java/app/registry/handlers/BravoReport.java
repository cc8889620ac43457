package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with BravoReportEncoder.
 */
public abstract class BravoReport {
}
