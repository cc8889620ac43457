package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with SierraReportEncoder.
 */
public abstract class SierraReport {
}
