package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with EchoReportEncoder.
 */
public abstract class EchoReport {
}
