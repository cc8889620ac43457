package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with VictorReportEncoder.
 */
public abstract class VictorReport {
}
