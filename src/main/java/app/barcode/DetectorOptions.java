package app.barcode;

import android.os.Parcel;

/**
 * Options sent when a detector is created: the barcode formats to look for, as field 1.
 */
public final class DetectorOptions extends safeparcel.ParcelableBase {
    public final int formats;

    /**
     * The formats value is stored as given; nothing here checks it.
     */
    public DetectorOptions(int formats) {
        super(0);
        this.formats = formats;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Only field 1 is written, between the header's begin and finish calls.
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(this.formats);
        ParcelWriter.finishHeader(parcel, header);
    }
}
