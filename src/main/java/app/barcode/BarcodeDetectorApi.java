package app.barcode;

import android.os.IInterface;

/**
 * Binder interface of the barcode detector service.
 */
public interface BarcodeDetectorApi extends IInterface {
}
