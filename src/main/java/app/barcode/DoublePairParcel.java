/*
 * Parcelable pair of doubles written as fields 1 and 2 inside one enclosing header; CREATOR is the
 * shared ParcelCreator selected by 18.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class DoublePairParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<DoublePairParcel> CREATOR = new ParcelCreator(18);
    public final double height;
    public final double width;

    public DoublePairParcel(double height, double width) {
        super(0);
        this.height = height;
        this.width = width;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Size 8 matches writeDouble, which writes eight bytes; height is always written before
        // width.
        ParcelWriter.writeSimpleHeader(parcel, 1, 8);
        parcel.writeDouble(this.height);
        ParcelWriter.writeSimpleHeader(parcel, 2, 8);
        parcel.writeDouble(this.width);
        ParcelWriter.finishHeader(parcel, header);
    }
}
