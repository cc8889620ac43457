/*
 * Binder proxy for a remote detector. detect writes the frame wrapper and frame into a request,
 * sends transaction code 1, and reads back a BarcodeResult array.
 */
package app.barcode;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeBarcodeDetectorProxy extends binder.RemoteProxy {
    public final BarcodeResult[] detect(wrapper.ObjectWrapper frameWrapper, FrameParcel frame) throws RemoteException {
        Parcel request = obtainRequest();
        request.writeStrongBinder(frameWrapper);
        // The 1 marks a non-null Parcelable ahead of the frame's fields.
        request.writeInt(1);
        frame.writeToParcel(request, 0);
        Parcel reply = transactAndRead(request, 1);
        // createTypedArray returns null when the reply's length is negative, so callers may get
        // null as well as an empty array.
        BarcodeResult[] results = reply.createTypedArray(BarcodeResult.CREATOR);
        reply.recycle();
        return results;
    }

    public NativeBarcodeDetectorProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
