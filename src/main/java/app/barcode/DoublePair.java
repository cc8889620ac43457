/*
 * Writes two doubles to a parcel as fields 2 and 3, each with an 8-byte inline header, wrapped in
 * one outer header whose length is filled in at the end.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;

public final class DoublePair extends ParcelableBase {
    public static final Parcelable.Creator<DoublePair> CREATOR = new ParcelCreator(1);
    public double firstValue;
    public double secondValue;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Outer header for the whole object; finishHeader writes its total length.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Size 8 goes in the header's upper 16 bits to match the width of one double, and id 2
        // sits in the lower bits, so no separate length word is needed.
        ParcelWriter.writeSimpleHeader(parcel, 2, 8);
        parcel.writeDouble(this.firstValue);
        ParcelWriter.writeSimpleHeader(parcel, 3, 8);
        parcel.writeDouble(this.secondValue);
        ParcelWriter.finishHeader(parcel, start);
    }

    public DoublePair() {
        super(0);
    }
}
