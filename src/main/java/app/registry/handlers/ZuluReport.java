package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ZuluReportEncoder.
 */
public abstract class ZuluReport {
}
