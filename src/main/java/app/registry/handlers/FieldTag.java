package app.registry.handlers;

/**
 * Property type under which the throwing handlers' field descriptors keep their {@link FieldTagValue}.
 */
public @interface FieldTag {
}
