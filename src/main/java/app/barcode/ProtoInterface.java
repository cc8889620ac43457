package app.barcode;

import android.os.IInterface;

/**
 * Binder interface that {@link ProtoBase} serves.
 */
public interface ProtoInterface extends IInterface {
}
