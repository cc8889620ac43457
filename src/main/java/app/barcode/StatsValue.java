package app.barcode;

/**
 * A statistics value that a ScannerConfig carries; used as a type only.
 */
public final class StatsValue {
}
