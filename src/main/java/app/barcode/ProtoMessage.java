package app.barcode;

/**
 * Property type under which a field descriptor keeps its {@link FieldEntry}.
 */
public @interface ProtoMessage {
}
