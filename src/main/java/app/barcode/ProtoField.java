package app.barcode;

/**
 * Property type under which the entry registries' field descriptors keep their
 * {@link ProtoFieldImpl}.
 */
public @interface ProtoField {
}
