package app.barcode;

/**
 * Details of a frame that a ScannerConfig carries; used as a type only.
 */
public final class FrameDetails {
}
