/*
 * Mutable parcelable carrying an int type as field 2 and a string as field 3, both set after
 * construction; CREATOR is ParcelCreator 3.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<IntStringParcel> CREATOR = new ParcelCreator(3);
    public String value;

    public int type;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Size 4 matches the single writeInt that follows.
        ParcelWriter.writeSimpleHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeString(parcel, 3, this.value);
        ParcelWriter.finishHeader(parcel, header);
    }

    public IntStringParcel() {
        super(0);
    }
}
