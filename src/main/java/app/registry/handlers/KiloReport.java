package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with KiloReportEncoder.
 */
public abstract class KiloReport {
}
