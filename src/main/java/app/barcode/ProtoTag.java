package app.barcode;

/**
 * Property type under which the registrars' field descriptors keep their {@link ProtoTagValue}.
 */
public @interface ProtoTag {
}
