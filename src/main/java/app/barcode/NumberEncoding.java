package app.barcode;

/**
 * How a numbered field's integer is encoded.
 */
public enum NumberEncoding {
    /**
     * Sole constant; FieldTagValue and FieldEntry carry it per field.
     */
    DEFAULT
}
