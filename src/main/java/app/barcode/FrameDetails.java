package app.barcode;

/**
 * Details of a frame that a KeysetConfig carries; used as a type only.
 */
public final class FrameDetails {
}
