package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with OscarReportEncoder.
 */
public abstract class OscarReport {
}
