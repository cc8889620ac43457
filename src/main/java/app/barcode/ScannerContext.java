package app.barcode;

/**
 * The context a detector factory works in.
 */
public final class ScannerContext {
}
