package app.registry.handlers;

/**
 * Key of the field tag property that the throwing handlers describe; FieldTagValue is its value.
 */
public interface FieldTag {
}
