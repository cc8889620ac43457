/*
 * Mutable parcelable carrying a raw value as field 2 and a display value as field 3, set after
 * construction; CREATOR is ParcelCreator 5.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator(5);
    public String displayValue;
    public String rawValue;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Both strings are written in field-number order between the header calls, raw value
        // first.
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.finishHeader(parcel, header);
    }

    public StringPairParcel() {
        super(0);
    }
}
