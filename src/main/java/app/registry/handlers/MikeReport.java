package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with MikeReportEncoder.
 */
public abstract class MikeReport {
}
