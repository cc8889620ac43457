package app.barcode;

/**
 * A field's number and the encoding of its integers.
 */
public class FieldEntry {
    public final int tag;
    public final NumberEncoding encoding;

    /**
     * Tag and encoding are stored as given, and neither is checked.
     */
    public FieldEntry(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
