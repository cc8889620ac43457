/*
 * Client-side binder proxy that asks a remote service to create a barcode detector. createDetector
 * writes the wrapped context and the options into a request parcel and sends transaction code 1
 * through transactAndRead. It then turns the binder in the reply into a
 * NativeBarcodeDetectorProxy.
 */
package app.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BarcodeCreatorProxy extends binder.RemoteProxy implements BarcodeDetectorApi {
    public final NativeBarcodeDetectorProxy createDetector(wrapper.ObjectWrapper contextWrapper, DetectorOptions options) throws RemoteException {
        Parcel request = obtainRequest();
        request.writeStrongBinder(contextWrapper);
        // The 1 tells the receiver that a non-null Parcelable follows, as in the usual AIDL
        // convention for parcelable arguments.
        request.writeInt(1);
        options.writeToParcel(request, 0);
        Parcel reply = transactAndRead(request, 1);
        NativeBarcodeDetectorProxy nativeBarcodeDetectorProxy = null;
        IBinder strongBinder = reply.readStrongBinder();
        // If the reply carries a null binder, the method returns null, so callers must handle a
        // missing detector.
        if (strongBinder != null) {
            // queryLocalInterface returns an object only when the service lives in the same
            // process; otherwise a new proxy wraps the remote binder.
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (localInterface instanceof NativeBarcodeDetectorProxy) {
                nativeBarcodeDetectorProxy = (NativeBarcodeDetectorProxy) localInterface;
            } else {
                nativeBarcodeDetectorProxy = new NativeBarcodeDetectorProxy(strongBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 2);
            }
        }
        // The binder has already been read, so the reply can be recycled before returning.
        reply.recycle();
        return nativeBarcodeDetectorProxy;
    }

    public BarcodeCreatorProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
