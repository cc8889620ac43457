package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with TangoReportEncoder.
 */
public abstract class TangoReport {
}
