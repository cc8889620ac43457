package app.barcode;

import android.os.Parcel;

/**
 * Describes the frame sent with a detect call: width, height and rotation as fields 1 to 3. The
 * pixels travel in the call's wrapper.
 */
public final class FrameParcel extends safeparcel.ParcelableBase {
    public final int width;
    public final int height;
    public final int rotation;

    /**
     * Zero or negative sizes are stored as given; nothing here checks them.
     */
    public FrameParcel(int width, int height, int rotation) {
        super(0);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Each int gets its own header just before its value, in field order 1, 2, 3.
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeSimpleHeader(parcel, 2, 4);
        parcel.writeInt(this.height);
        ParcelWriter.writeSimpleHeader(parcel, 3, 4);
        parcel.writeInt(this.rotation);
        ParcelWriter.finishHeader(parcel, header);
    }
}
