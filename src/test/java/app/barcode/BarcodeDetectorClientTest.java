/*
 * Runs the barcode proxies against binder stubs in the same process. A creator stub checks the
 * request that createDetector writes and hands back a detector binder. A detector stub answers
 * detect with fixed results or an exception.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;

import binder.RemoteStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import wrapper.ObjectWrapper;

/**
 * Robolectric supplies working Parcel and Binder implementations, which these tests need in order
 * to run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeDetectorClientTest {
    private static final String CREATOR = "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator";
    private static final String DETECTOR = "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector";

    // Answers transaction 1 with the given binder, after checking what the request carries.
    private static RemoteStub creatorService(IBinder answer, Object expectedContext) {
        return new RemoteStub(CREATOR, 0) {
            @Override
            public boolean dispatchTransaction(int code, Parcel in, Parcel out) {
                assertEquals(1, code);
                // The cast works because the stub runs in the same process, so the binder read
                // back is the very ObjectWrapper the client wrote.
                assertSame(expectedContext, ((ObjectWrapper) in.readStrongBinder()).wrapped);
                // The options must start with 1, and the next two ints are skipped without checks.
                assertEquals(1, in.readInt());
                in.readInt();
                in.readInt();
                // 1 | (4 << 16) is a field header with id 1 in the low 16 bits and size 4 in the
                // high 16 bits, followed by the format 256 given to DetectorOptions.
                assertEquals(1 | (4 << 16), in.readInt());
                assertEquals(256, in.readInt());
                out.writeNoException();
                out.writeStrongBinder(answer);
                return true;
            }
        };
    }

    private static final RemoteStub DETECTOR_SERVICE = new RemoteStub(DETECTOR, 0) {
        @Override
        public boolean dispatchTransaction(int code, Parcel in, Parcel out) {
            in.readStrongBinder();
            // When the int after the frame binder is not 1, an IllegalStateException is written
            // back, and the proxy must rethrow it to the caller.
            if (in.readInt() != 1) {
                out.writeException(new IllegalStateException("no frame"));
                return true;
            }
            out.writeNoException();
            out.writeTypedArray(new BarcodeResult[] {new BarcodeResult(256, "raw", "shown"), new BarcodeResult(32, "second", null)}, 0);
            return true;
        }
    };

    @Test
    public void createdDetectorAnswersWhatTheServiceReturns() throws Exception {
        Object context = new Object();
        BarcodeCreatorProxy creator = new BarcodeCreatorProxy(creatorService(DETECTOR_SERVICE, context), CREATOR, 0);
        NativeBarcodeDetectorProxy detector = creator.createDetector(new ObjectWrapper(context), new DetectorOptions(256));

        BarcodeResult[] results = detector.detect(new ObjectWrapper(new byte[12]), new FrameParcel(4, 3, 90));

        assertEquals(2, results.length);
        assertEquals(256, results[0].format);
        assertEquals("raw", results[0].rawValue);
        assertEquals("shown", results[0].displayValue);
        assertEquals("second", results[1].rawValue);
        assertNull(results[1].displayValue);
    }

    @Test
    public void noDetectorBinderGivesNoDetector() throws Exception {
        Object context = new Object();
        BarcodeCreatorProxy creator = new BarcodeCreatorProxy(creatorService(null, context), CREATOR, 0);
        // A null binder in the creator's reply must give a null detector, not a proxy over
        // nothing.
        assertNull(creator.createDetector(new ObjectWrapper(context), new DetectorOptions(256)));
    }

    @Test
    public void serviceFailureAndWrongInterfaceReachTheCaller() {
        NativeBarcodeDetectorProxy detector = new NativeBarcodeDetectorProxy(DETECTOR_SERVICE, DETECTOR, 2);
        Parcel request = detector.obtainRequest();
        // Writing a null binder and then 0 drives the detector stub into its exception branch.
        request.writeStrongBinder(null);
        request.writeInt(0);
        assertThrows(IllegalStateException.class, () -> detector.transactAndRead(request, 1));

        NativeBarcodeDetectorProxy wrongInterface = new NativeBarcodeDetectorProxy(DETECTOR_SERVICE, CREATOR, 2);
        // The proxy carries the creator's descriptor while the stub expects the detector's, and
        // the test expects a SecurityException.
        assertThrows(SecurityException.class, () -> wrongInterface.detect(new ObjectWrapper(null), new FrameParcel(1, 1, 0)));
    }
}
