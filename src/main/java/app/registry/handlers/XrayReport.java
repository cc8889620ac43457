package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with XrayReportEncoder.
 */
public abstract class XrayReport {
}
