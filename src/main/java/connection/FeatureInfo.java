package connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.barcode.ParcelWriter;
import app.parcel.ParcelableCreator;

/**
 * A named feature and its version; a feature made from a name and version alone keeps -1 as its old
 * version.
 */
public final class FeatureInfo implements Parcelable {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(2);

    public final String name;
    public final int oldVersion;
    public final long version;

    public FeatureInfo(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    /**
     * -1 marks that no old version was given.
     */
    public FeatureInfo(String name, long version) {
        this(name, -1, version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes fields 1 to 3 as kind 2 of ParcelableCreator reads them. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, name);
        // Field 2 has a 4-byte payload, the int that follows; ParcelReader.readInt rejects any
        // other size.
        ParcelWriter.writeSimpleHeader(parcel, 2, 4);
        parcel.writeInt(oldVersion);
        // Field 3 holds 8 bytes for the long.
        ParcelWriter.writeSimpleHeader(parcel, 3, 8);
        parcel.writeLong(version);
        // Closes the object begun above; every field must be written between the two calls.
        ParcelWriter.finishHeader(parcel, start);
    }
}
