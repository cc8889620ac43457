package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with UniformReportEncoder.
 */
public abstract class UniformReport {
}
