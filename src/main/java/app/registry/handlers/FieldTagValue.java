package app.registry.handlers;

/**
 * A field's number and the encoding of its integers.
 */
public final class FieldTagValue {
    public final int tag;
    public final NumberEncoding encoding;

    /**
     * Stores both as given, with no range check on tag.
     */
    public FieldTagValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
