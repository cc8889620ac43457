/*
 * Abstract local stub base for BarcodeDetectorApi implementations; its constructor passes null and
 * 0 to RemoteStub.
 */
package app.barcode;

public abstract class BarcodeDetectorBase extends binder.RemoteStub implements BarcodeDetectorApi {
    public static final int DEFAULT_OPTIONS = 0;

    protected BarcodeDetectorBase() {
        super(null, 0);
    }
}
