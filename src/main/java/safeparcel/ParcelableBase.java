package safeparcel;

import android.os.Parcelable;

/**
 * Base of the safe-parcel classes, which write themselves as one object header followed by
 * numbered fields. None of them carries file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    /**
     * The argument is ignored; subclasses may pass any value.
     */
    public ParcelableBase(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
