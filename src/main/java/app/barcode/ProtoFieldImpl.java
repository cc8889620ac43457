package app.barcode;

/**
 * A {@link FieldEntry} as the entry registries name it.
 */
public final class ProtoFieldImpl extends FieldEntry {
    /**
     * Passes tag and encoding to FieldEntry unchanged; adds no state.
     */
    public ProtoFieldImpl(int tag, NumberEncoding encoding) {
        super(tag, encoding);
    }
}
