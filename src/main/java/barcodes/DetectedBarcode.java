package barcodes;

/** A barcode found in a frame: its raw value and its format's name (e.g. QR_CODE). */
public final class DetectedBarcode {
    public final String rawValue;
    public final String format;

    /**
     * Stores both as given; a null value or format is not rejected.
     */
    public DetectedBarcode(String rawValue, String format) {
        this.rawValue = rawValue;
        this.format = format;
    }
}
