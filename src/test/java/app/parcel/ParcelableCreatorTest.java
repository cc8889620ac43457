/*
 * Tests ParcelableCreator, a single creator that uses its kind number to choose which type to
 * read. The service request tests write through ParcelableCreator.writeToParcel and read back with
 * kind 12, checking each field and the shared defaults that replace absent arrays. Other tests
 * build parcels by hand with ParcelWriter headers. They check that readers skip unknown field ids,
 * read a nested object, and refuse a wrong object header, a field size that does not fit the
 * field, or an object shorter than its fields. The last test checks that newArray matches the
 * class each kind reads.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import app.barcode.ParcelWriter;
import com.google.android.gms.common.api.Scope;
import connection.FeatureInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.AccountAccessor;
import service.ServiceRequest;
import service.SessionRequest;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCreatorTest {
    /**
     * Rewinds before every read, so a parcel can be read again, as the loop in the last test does
     * with one empty parcel.
     */
    private static Object read(int kind, Parcel parcel) {
        parcel.setDataPosition(0);
        return new ParcelableCreator(kind).createFromParcel(parcel);
    }

    @Test
    public void serviceRequestReadsBackWhatWriteToParcelWrote() {
        Binder binder = new Binder();
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        FeatureInfo feature = new FeatureInfo("feature", 3L);
        // The constructor order is version, serviceId, clientVersion, calling package, binder,
        // scopes, extras, account, client features, API features, connection-info flag, request
        // id, telemetry flag and attribution tag, as the checks below read them.
        ServiceRequest request = new ServiceRequest(6, 7, 8, "com.example", binder,
                new Scope[] {new Scope(1, "email")}, extras, new Account("me", "com.example.type"),
                new FeatureInfo[] {feature}, new FeatureInfo[0], true, 9, true, "tag");
        Parcel parcel = Parcel.obtain();
        ParcelableCreator.writeToParcel(request, parcel, 0);

        ServiceRequest read = (ServiceRequest) read(12, parcel);
        // The reader must consume exactly what writeToParcel wrote.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(6, read.version);
        assertEquals(7, read.serviceId);
        assertEquals(8, read.clientVersion);
        assertEquals("com.example", read.callingPackage);
        // The binder comes back as the same object, not a copy.
        assertSame(binder, read.binder);
        assertEquals(1, read.scopes.length);
        assertEquals("email", read.scopes[0].scopeUri);
        assertEquals(1, read.scopes[0].versionCode);
        assertEquals("value", read.extras.getString("key"));
        assertEquals(new Account("me", "com.example.type"), read.account);
        assertEquals("feature", read.clientFeatures[0].name);
        // FeatureInfo built from a name and version reads back with oldVersion -1.
        assertEquals(-1, read.clientFeatures[0].oldVersion);
        assertEquals(3L, read.clientFeatures[0].version);
        assertEquals(0, read.apiFeatures.length);
        assertTrue(read.supportsConnectionInfo);
        assertEquals(9, read.requestId);
        assertTrue(read.requestingTelemetry);
        assertEquals("tag", read.attributionTag);
        parcel.recycle();
    }

    @Test
    public void absentServiceRequestFieldsTakeTheirDefaults() {
        ServiceRequest request = new ServiceRequest(1, 2, 3, null, null, null, null, null, null, null, false, 0, false, null);
        Parcel parcel = Parcel.obtain();
        ParcelableCreator.writeToParcel(request, parcel, 0);

        ServiceRequest read = (ServiceRequest) read(12, parcel);
        assertEquals(2, read.serviceId);
        assertNull(read.callingPackage);
        assertNull(read.binder);
        assertNull(read.account);
        // Null extras come back as an empty bundle, not null.
        assertTrue(read.extras.isEmpty());
        // Absent arrays come back as the shared default constants, and both feature arrays share
        // one constant.
        assertSame(ServiceRequest.DEFAULT_SCOPES, read.scopes);
        assertSame(ServiceRequest.DEFAULT_FEATURES, read.clientFeatures);
        assertSame(ServiceRequest.DEFAULT_FEATURES, read.apiFeatures);
        assertFalse(read.supportsConnectionInfo);
        parcel.recycle();
    }

    @Test
    public void otherKindsReadParcelWriterFieldsAndSkipUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        // beginHeader returns the start position that finishHeader needs to fill in the object's
        // length afterwards.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Each field header gives an id and a payload size, here field 1 with a 4-byte int.
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(11);
        // Kind 6 does not know field 77, so it must skip the field using its size and continue to
        // field 4.
        ParcelWriter.writeString(parcel, 77, "unknown field");
        ParcelWriter.writeSimpleHeader(parcel, 4, 8);
        parcel.writeLong(1234L);
        ParcelWriter.writeString(parcel, 7, "entry");
        ParcelWriter.finishHeader(parcel, start);

        SessionRequest session = (SessionRequest) read(6, parcel);
        assertEquals(11, session.methodKey);
        assertEquals(1234L, session.startTimeMillis);
        assertEquals("entry", session.callingEntryPoint);
        // Fields that were not written keep their defaults: null for callingModuleId and -1 for
        // latencyMillis.
        assertNull(session.callingModuleId);
        assertEquals(-1, session.latencyMillis);

        // AccountAccessor (kind 8) with a nested ConnectionOutcome object.
        parcel = Parcel.obtain();
        start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(16);
        // Field 3 wraps a whole nested object: its own field header, then an object header. The
        // headers are closed inner first, so each length covers the right bytes.
        int nested = ParcelWriter.beginHeader(parcel, 3);
        int inner = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeSimpleHeader(parcel, 2, 4);
        parcel.writeInt(13);
        ParcelWriter.writeString(parcel, 4, "error");
        ParcelWriter.finishHeader(parcel, inner);
        ParcelWriter.finishHeader(parcel, nested);
        ParcelWriter.writeSimpleHeader(parcel, 5, 4);
        parcel.writeInt(1);
        ParcelWriter.finishHeader(parcel, start);

        AccountAccessor accessor = (AccountAccessor) read(8, parcel);
        assertEquals(16, accessor.version);
        assertEquals(13, accessor.outcome.statusCode);
        assertEquals("error", accessor.outcome.message);
        // The absent accessor field stays null, and field 5 written as int 1 reads as true.
        assertNull(accessor.accountAccessor);
        assertTrue(accessor.fromCrossClientAuth);
    }

    @Test
    public void malformedParcelsAreRefused() {
        Parcel wrongHeader = Parcel.obtain();
        // An object header id of 20294 instead of the 20293 used by valid parcels is refused.
        ParcelWriter.finishHeader(wrongHeader, ParcelWriter.beginHeader(wrongHeader, 20294));
        assertThrows(RuntimeException.class, () -> read(3, wrongHeader));

        Parcel wrongSize = Parcel.obtain();
        int start = ParcelWriter.beginHeader(wrongSize, 20293);
        // Field 1 is written with an 8-byte size, and kind 3 refuses it, so kind 3 does not accept
        // that size for the field.
        ParcelWriter.writeSimpleHeader(wrongSize, 1, 8);
        wrongSize.writeLong(5L);
        ParcelWriter.finishHeader(wrongSize, start);
        assertThrows(RuntimeException.class, () -> read(3, wrongSize));

        // The object says 4 bytes but its one field takes 8: the end check catches the overrun.
        Parcel overrun = Parcel.obtain();
        // The object length is written directly as 4, while the field that follows takes 8 bytes.
        ParcelWriter.writeSimpleHeader(overrun, 20293, 4);
        ParcelWriter.writeSimpleHeader(overrun, 1, 4);
        overrun.writeInt(1);
        assertThrows(RuntimeException.class, () -> read(3, overrun));
    }

    @Test
    public void newArrayHasTheTypeThatEachKindReads() {
        Parcel empty = Parcel.obtain();
        // An object with a header and no fields, which every kind reads into its defaults.
        ParcelWriter.finishHeader(empty, ParcelWriter.beginHeader(empty, 20293));
        for (int kind = 0; kind <= 19; kind++) {
            ParcelableCreator creator = new ParcelableCreator(kind);
            Object value = read(kind, empty);
            Object[] array = creator.newArray(2);
            // The array's component type must equal the class that createFromParcel returned for
            // the same kind.
            assertEquals("kind " + kind, value.getClass(), array.getClass().getComponentType());
            assertEquals(2, array.length);
        }
        // Kind -1 lies outside the tested range, yet newArray(0) still returns an empty array.
        assertArrayEquals(new Object[0], new ParcelableCreator(-1).newArray(0));
    }
}
