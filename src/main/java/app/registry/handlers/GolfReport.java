package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with GolfReportEncoder.
 */
public abstract class GolfReport {
}
