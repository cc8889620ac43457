package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class DoublePair extends SafeParcelBase {
    public static final Parcelable.Creator<DoublePair> CREATOR = new ParcelCreator(1);
    public double firstValue;
    public double secondValue;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Outer header for the whole object; finishField writes its total length.
        int start = ParcelWriter.beginField(parcel, 20293);
        double first = this.firstValue;
        // Each double is 8 bytes, so its size goes inline in the header and no length word is
        // written.
        ParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeDouble(first);
        double second = this.secondValue;
        ParcelWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeDouble(second);
        ParcelWriter.finishField(parcel, start);
    }

    public DoublePair() {
        super(0);
    }
}
