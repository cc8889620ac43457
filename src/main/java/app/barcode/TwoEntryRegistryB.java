/*
 * Encoder singleton whose class initialisation builds field descriptors 1 and 2 with default
 * number encoding; encode throws whatever FieldDescriptors.unsupported returns for the value.
 */
package app.barcode;

public final class TwoEntryRegistryB implements encoding.ValueEncoder {
    /**
     * Static initialisers run in order, so INSTANCE is created before the descriptors below.
     */
    public static final TwoEntryRegistryB INSTANCE = new TwoEntryRegistryB(0);

    static {
        codec.FieldDescriptors.build(codec.FieldDescriptors.describe(ProtoField.class, new ProtoFieldImpl(1, NumberEncoding.DEFAULT)));
        codec.FieldDescriptors.build(codec.FieldDescriptors.describe(ProtoField.class, new ProtoFieldImpl(2, NumberEncoding.DEFAULT)));
    }

    public TwoEntryRegistryB() {
    }

    @Override
    public void encode(Object value, Object context) {
        throw codec.FieldDescriptors.unsupported(value);
    }

    public TwoEntryRegistryB(int i) {
    }
}
