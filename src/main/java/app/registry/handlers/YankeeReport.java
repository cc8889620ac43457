package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with YankeeReportEncoder.
 */
public abstract class YankeeReport {
}
