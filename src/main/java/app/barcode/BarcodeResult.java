/*
 * Carries one detected barcode across a binder call as a safe-parcel. writeToParcel wraps three
 * numbered fields in an outer header, and the shared ParcelCreator with kind 0 reads them back by
 * number into a new instance, so the numbers written here must match that branch.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One barcode found by the detector service: its format, raw value and display value as fields 1
 * to 3.
 */
public final class BarcodeResult extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new ParcelCreator(0);
    public final int format;
    public final String rawValue;
    public final String displayValue;

    public BarcodeResult(int format, String rawValue, String displayValue) {
        super(0);
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(this.format);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.finishHeader(parcel, header);
    }
}
