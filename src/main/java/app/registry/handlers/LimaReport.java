package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with LimaReportEncoder.
 */
public abstract class LimaReport {
}
