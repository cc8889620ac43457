package app.registry.handlers;

/**
 * A field number and the way it is written.
 */
public final class FieldTagValue implements FieldTag {
    public final int tag;
    public final NumberEncoding encoding;

    public FieldTagValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
