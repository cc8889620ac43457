/*
 * Parcelable value holding a barcode type and three strings, written as numbered fields through
 * ParcelWriter; CREATOR is the shared ParcelCreator selected by 17.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeData extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<BarcodeData> CREATOR = new ParcelCreator(17);
    public final String content;
    public final String subtitle;
    public final String title;
    public final int type;

    public BarcodeData(int type, String title, String subtitle, String content) {
        super(0);
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader closes the header opened here using the returned position, so every field
        // write must happen between these two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Size 4 matches the single writeInt that follows, which writes four bytes.
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.subtitle);
        ParcelWriter.writeString(parcel, 4, this.content);
        ParcelWriter.finishHeader(parcel, header);
    }
}
