/*
 * Encoder singleton. When the class is initialised, it builds field descriptors numbered 1 to 3,
 * each with default number encoding. encode throws whatever exception FieldDescriptors.unsupported
 * returns for the value, so it never writes output.
 */
package app.barcode;

public final class ThreeEntryRegistryC implements encoding.ValueEncoder {
    /**
     * Static initialisers run in order, so INSTANCE exists before the descriptors below are built.
     */
    public static final ThreeEntryRegistryC INSTANCE = new ThreeEntryRegistryC(0);

    static {
        codec.FieldDescriptors.build(codec.FieldDescriptors.describe(ProtoField.class, new ProtoFieldImpl(1, NumberEncoding.DEFAULT)));
        codec.FieldDescriptors.build(codec.FieldDescriptors.describe(ProtoField.class, new ProtoFieldImpl(2, NumberEncoding.DEFAULT)));
        codec.FieldDescriptors.build(codec.FieldDescriptors.describe(ProtoField.class, new ProtoFieldImpl(3, NumberEncoding.DEFAULT)));
    }

    public ThreeEntryRegistryC() {
    }

    @Override
    public void encode(Object value, Object context) {
        throw codec.FieldDescriptors.unsupported(value);
    }

    public ThreeEntryRegistryC(int i) {
    }
}
