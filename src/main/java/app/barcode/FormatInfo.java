package app.barcode;

/**
 * A barcode format, the value {@link FormatEncoder} encodes.
 */
public final class FormatInfo {
    public final int format;

    /**
     * The format is stored as given, with no range check.
     */
    public FormatInfo(int format) {
        this.format = format;
    }
}
