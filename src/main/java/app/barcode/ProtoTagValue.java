package app.barcode;

/**
 * A {@link FieldEntry} as the registrars name it.
 */
public final class ProtoTagValue extends FieldEntry {
    /**
     * Passes tag and encoding to FieldEntry unchanged; adds no state.
     */
    public ProtoTagValue(int tag, NumberEncoding encoding) {
        super(tag, encoding);
    }
}
