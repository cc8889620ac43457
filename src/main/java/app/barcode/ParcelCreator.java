/*
 * Rebuilds safe-parcel objects from a Parcel field by field. createFromParcel reads the object's
 * header to get the position where its fields end, then loops: it reads one field header, picks
 * the field by its number and lets the matching ParcelReader call consume the payload, until the
 * position reaches that end. The collected values become the object after ensureAtEnd is given the
 * same end position. newArray switches on the same kind, so its arrays match what createFromParcel
 * returns.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import serialization.ParcelReader;

/**
 * Shared creator of this package's safe-parcels; {@code kind} selects the type: 0 BarcodeResult,
 * 1 DoublePair, 3 IntStringParcel, 5 StringPairParcel, 17 BarcodeData and any other value
 * DoublePairParcel. Each reads the fields its writeToParcel writes; unknown fields are skipped and
 * absent ones keep 0 or null.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once at construction; BarcodeResult.CREATOR passes 0.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every loop below compares dataPosition with this end, so an object's fields are read
        // only up to it.
        int end = ParcelReader.readHeader(parcel);
        switch (kind) {
            case 0: {
                int format = 0;
                String rawValue = null;
                String displayValue = null;
                // Fields are taken in whatever order they arrive; a field that repeats keeps the
                // last value read.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the header's low 16 bits as the field number, so
                    // 0x00040001 selects field 1; the whole header still goes to the reader call.
                    switch ((char) header) {
                        case 1:
                            format = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            rawValue = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            displayValue = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            // The skip is given the header to step over the payload, so the loop
                            // resumes at the next field's header.
                            ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built after the loop because BarcodeResult's fields are final and set only by
                // its constructor.
                return new BarcodeResult(format, rawValue, displayValue);
            }
            case 1: {
                // DoublePair is filled as fields arrive; only numbers 2 and 3 are read, so a field
                // 1 goes to skipField.
                DoublePair pair = new DoublePair();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            pair.firstValue = ParcelReader.readDouble(parcel, header);
                            break;
                        case 3:
                            pair.secondValue = ParcelReader.readDouble(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return pair;
            }
            case 3: {
                // Same pattern as above: field 2 is an int and field 3 a string.
                IntStringParcel result = new IntStringParcel();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            result.type = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            result.value = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return result;
            }
            case 5: {
                // Both fields are strings, again numbered from 2.
                StringPairParcel result = new StringPairParcel();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            result.rawValue = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            result.displayValue = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return result;
            }
            // Four fields, 1 to 4, are held in locals and passed to the BarcodeData constructor in
            // that order.
            case 17: {
                int type = 0;
                String title = null;
                String subtitle = null;
                String content = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            title = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            subtitle = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            content = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BarcodeData(type, title, subtitle, content);
            }
            // Any kind not matched above, such as 2, 4 or 16, lands here; field 1 becomes height
            // and field 2 width, the order the constructor takes them.
            default: {
                double height = 0;
                double width = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            height = ParcelReader.readDouble(parcel, header);
                            break;
                        case 2:
                            width = ParcelReader.readDouble(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DoublePairParcel(height, width);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Kind 17 with size 3, for example, gives a BarcodeData[3]; each case matches the type
        // built for that kind.
        switch (kind) {
            case 0:
                return new BarcodeResult[size];
            case 1:
                return new DoublePair[size];
            case 3:
                return new IntStringParcel[size];
            case 5:
                return new StringPairParcel[size];
            case 17:
                return new BarcodeData[size];
            default:
                return new DoublePairParcel[size];
        }
    }
}
