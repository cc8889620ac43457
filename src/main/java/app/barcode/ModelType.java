package app.barcode;

/**
 * Where the barcode model comes from: bundled in the app (thick) or from Play services (thin).
 */
public abstract class ModelType {
    /**
     * Neither constant is 0, so a zero int matches no type.
     */
    public static final int TYPE_THICK = 1;
    public static final int TYPE_THIN = 2;
}
