package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with WhiskeyReportEncoder.
 */
public abstract class WhiskeyReport {
}
