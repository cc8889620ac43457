package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with QuebecReportEncoder.
 */
public abstract class QuebecReport {
}
