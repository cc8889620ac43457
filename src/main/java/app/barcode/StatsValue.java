package app.barcode;

/**
 * A statistics value that a KeysetConfig carries; used as a type only.
 */
public final class StatsValue {
}
