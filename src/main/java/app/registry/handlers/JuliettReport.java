package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with JuliettReportEncoder.
 */
public abstract class JuliettReport {
}
