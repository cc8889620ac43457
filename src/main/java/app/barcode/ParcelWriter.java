/*
 * Writes typed fields into an Android Parcel, each behind a header whose lower 16 bits hold the
 * field id. beginHeader writes the id with all upper bits set plus a zero length word and returns
 * where the payload begins. After the payload, finishHeader must be called with that position to
 * overwrite the zero with the payload's byte length. writeSimpleHeader instead packs a small fixed
 * size into the upper bits and writes no length word. A null value writes nothing, not even a
 * header.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = ParcelWriter.beginHeader(parcel, id);
        parcel.writeByteArray(bytes);
        ParcelWriter.finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = ParcelWriter.beginHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        ParcelWriter.finishHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = ParcelWriter.beginHeader(parcel, id);
        parcel.writeString(value);
        ParcelWriter.finishHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int start = ParcelWriter.beginHeader(parcel, id);
        parcel.writeStringArray(values);
        ParcelWriter.finishHeader(parcel, start);
    }

    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeInt(parcelables.length);
        for (Parcelable parcelable : parcelables) {
            // A null element is written as a single 0 word with no payload.
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // A non-null element gets a 1 marker that is later overwritten with its payload
                // length: with the marker at 196 and the payload from 200 to 224, 24 is written at
                // 196 and writing resumes at 224.
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finishHeader(parcel, start);
    }

    /**
     * Same layout as writeParcelableArray, but the list comes before id and elements are written
     * with flags 0.
     */
    public static void writeParcelableList(Parcel parcel, List list, int id) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finishHeader(parcel, start);
    }

    // Writes a field header with a length placeholder and returns where the data begins.
    public static int beginHeader(Parcel parcel, int id) {
        // ORing with -65536 sets all upper 16 bits, so the next word is read as the length; an id
        // above 65535 keeps only its lower 16 bits.
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the length placeholder written by beginHeader.
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder written by beginHeader. For data from position 108 to 140,
        // it becomes 32.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Moving back to end lets later writes follow the payload instead of overwriting it.
        parcel.setDataPosition(end);
    }

    public static void writeSimpleHeader(Parcel parcel, int id, int size) {
        // For id 2 with size 8 this writes 0x00080002, and the payload follows with no length
        // word.
        parcel.writeInt(id | (size << 16));
    }
}
