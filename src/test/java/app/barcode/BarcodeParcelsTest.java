/*
 * Checks that each barcode parcel type survives a write-then-read cycle through an Android Parcel
 * under Robolectric. roundTrip writes a value, rewinds, reads it back through the given creator,
 * and requires the read to finish exactly where the written data ends. The first test runs every
 * type through roundTrip and checks each creator's newArray element type. The second writes a byte
 * array, a string array, a parcelable array, a list and a null parcelable with ParcelWriter in one
 * sequence. It then reads them back in the same order, so every read must mirror its write field
 * for field.
 */
package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serialization.ParcelReader;

@RunWith(RobolectricTestRunner.class)
public class BarcodeParcelsTest {
    /**
     * Returns Object because the raw Creator is untyped, so callers cast. The size check fails for
     * a creator that stops reading before the end of what writeToParcel wrote.
     */
    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without this rewind, createFromParcel would start reading at the end of the written
        // data.
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        assertEquals("whole object read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void eachParcelReadsBackThroughItsCreator() {
        BarcodeData data = (BarcodeData) roundTrip(new BarcodeData(4, "title", "subtitle", "content"), BarcodeData.CREATOR);
        assertEquals(4, data.type);
        assertEquals("title", data.title);
        assertEquals("subtitle", data.subtitle);
        assertEquals("content", data.content);

        DoublePair pair = new DoublePair();
        pair.firstValue = 52.5;
        pair.secondValue = -13.25;
        DoublePair readPair = (DoublePair) roundTrip(pair, DoublePair.CREATOR);
        assertEquals(52.5, readPair.firstValue, 0);
        assertEquals(-13.25, readPair.secondValue, 0);

        // The constructor's 480 comes back as height and 640 as width, so the first argument is
        // the height.
        DoublePairParcel size = (DoublePairParcel) roundTrip(new DoublePairParcel(480.0, 640.0), DoublePairParcel.CREATOR);
        assertEquals(480.0, size.height, 0);
        assertEquals(640.0, size.width, 0);

        IntStringParcel typed = new IntStringParcel();
        typed.type = 2;
        typed.value = "+15550100";
        IntStringParcel readTyped = (IntStringParcel) roundTrip(typed, IntStringParcel.CREATOR);
        assertEquals(2, readTyped.type);
        assertEquals("+15550100", readTyped.value);

        StringPairParcel strings = new StringPairParcel();
        strings.rawValue = "raw";
        strings.displayValue = "display";
        StringPairParcel readStrings = (StringPairParcel) roundTrip(strings, StringPairParcel.CREATOR);
        assertEquals("raw", readStrings.rawValue);
        assertEquals("display", readStrings.displayValue);

        BarcodeResult result = (BarcodeResult) roundTrip(new BarcodeResult(256, "https://example.com", "example"), BarcodeResult.CREATOR);
        assertEquals(256, result.format);
        assertEquals("https://example.com", result.rawValue);
        assertEquals("example", result.displayValue);

        // Each newArray must create an array of the exact element type, not an Object[], and
        // getClass compares exactly that.
        assertEquals(BarcodeData[].class, BarcodeData.CREATOR.newArray(1).getClass());
        assertEquals(DoublePair[].class, DoublePair.CREATOR.newArray(1).getClass());
        assertEquals(DoublePairParcel[].class, DoublePairParcel.CREATOR.newArray(1).getClass());
        assertEquals(IntStringParcel[].class, IntStringParcel.CREATOR.newArray(1).getClass());
        assertEquals(StringPairParcel[].class, StringPairParcel.CREATOR.newArray(1).getClass());
        assertEquals(BarcodeResult[].class, BarcodeResult.CREATOR.newArray(1).getClass());
    }

    @Test
    public void arraysAndListsReadBackWithNullsInPlace() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter.writeByteArray(parcel, 1, new byte[] {1, 2, 3});
        ParcelWriter.writeStringArray(parcel, 2, new String[] {"a", "b"});
        // The null in the second slot must come back as null in the same slot, not be dropped.
        ParcelWriter.writeParcelableArray(parcel, 3, new Parcelable[] {new DoublePairParcel(1, 2), null}, 0);
        // Field id 4 is passed after the list here, unlike the other writers, which take the id
        // before the value.
        ParcelWriter.writeParcelableList(parcel, Arrays.asList(null, new BarcodeResult(1, "x", null)), 4);
        // Nothing is read for this field. The final position check shows that a null parcelable
        // adds no bytes.
        ParcelWriter.writeParcelable(parcel, 5, null, 0);
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);

        // For the byte and string arrays, the header int is read by hand and handed to readSize
        // before the plain Parcel reader takes the payload.
        int header = parcel.readInt();
        ParcelReader.readSize(parcel, header);
        assertArrayEquals(new byte[] {1, 2, 3}, parcel.createByteArray());
        header = parcel.readInt();
        ParcelReader.readSize(parcel, header);
        assertArrayEquals(new String[] {"a", "b"}, parcel.createStringArray());
        // readTypedArray and readTypedList take the header int directly and consume the whole
        // field.
        Object[] array = ParcelReader.readTypedArray(parcel, parcel.readInt(), DoublePairParcel.CREATOR);
        assertEquals(2.0, ((DoublePairParcel) array[0]).width, 0);
        assertNull(array[1]);
        List list = ParcelReader.readTypedList(parcel, parcel.readInt(), BarcodeResult.CREATOR);
        assertNull(list.get(0));
        assertEquals("x", ((BarcodeResult) list.get(1)).rawValue);
        // end was taken after the null write, so reaching it right after the list proves the null
        // write added nothing.
        assertEquals("a null parcelable writes nothing", end, parcel.dataPosition());
        parcel.recycle();
    }
}
