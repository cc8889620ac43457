package platform;

/**
 * Tells whether the barcode model is bundled into this app (thick) or must come from Play
 * services (thin).
 */
public abstract class ModuleAvailability {
    // The bundled model's code is linked into the app when this class of it is present.
    public static boolean hasThickModel() {
        try {
            // Passing false skips static initialisation, so only presence is tested and none of
            // the class's code runs.
            Class.forName("com.google.android.gms.internal.mlkit_vision_barcode_bundled.N", false, ModuleAvailability.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
