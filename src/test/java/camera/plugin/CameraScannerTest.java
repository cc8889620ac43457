/*
 * Drives the camera scanner end to end under Robolectric. The test plays Dart by sending start and
 * stop on the scanner channel and recording every call the scanner makes back. It also plays the
 * camera by pushing bitmaps as frames into the bound camera. Each test starts the scanner, feeds
 * frames and runs the main looper so that posted work and channel replies arrive, then checks what
 * Dart heard and that no frame is left open. The last test builds CameraScanner directly to reach
 * its error callback.
 */
package camera.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dream.sunshine.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import settings.DetectionSpeed;

/** The scanner through MainActivity's scanner channel, with the test as Dart and as the camera's scene. */
@RunWith(RobolectricTestRunner.class)
public class CameraScannerTest {
    private ActivityController<MainActivity> controller;
    private MethodChannel channel;
    /** What Dart heard from the scanner, as "method arguments". */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        channel = new MethodChannel(controller.get().getFlutterEngine().getDartExecutor().getDartSide(),
                MainActivity.SCANNER_CHANNEL);
        // Each call from the scanner is stored as the method name, a space, then the arguments as
        // a string; count and the contains checks match against this form.
        channel.setMethodCallHandler((call, result) -> heard.add(call.method + " " + call.arguments));
    }

    @After
    public void tearDown() {
        // Stop is sent and the looper is run before destroy, so the scanner shuts down while the
        // activity still exists.
        channel.invokeMethod("stop", null);
        idle();
        controller.destroy();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper; tasks delayed past the current clock stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap qrCode(String text) throws Exception {
        // Encodes the text as a 200 by 200 QR matrix, then copies it into ARGB pixels, with set
        // modules black and all others white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // matrix.get takes the column first, while the pixel array is row-major, so pixel
                // (x, y) sits at y * 200 + x.
                pixels[y * 200 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private Camera start(Map<String, Object> arguments) {
        List<Object> answers = new ArrayList<>();
        // All three reply paths write into answers, so a failed start shows its message or null in
        // the assertion text.
        channel.invokeMethod("start", arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(message);
            }

            @Override
            public void notImplemented() {
                answers.add(null);
            }
        });
        idle();
        // This is read only after idle, because the reply to start arrives on the looper; start
        // must have answered with a Long.
        assertTrue(String.valueOf(answers), answers.get(0) instanceof Long);
        // Frames go to the camera that the provider bound while starting.
        return ProcessCameraProvider.getInstance(controller.get()).getBoundCamera();
    }

    private long count(String method) {
        // Matching the method plus a space keeps "barcode" from also counting a longer method name
        // that starts the same way.
        return heard.stream().filter(line -> line.startsWith(method + " ")).count();
    }

    @Test
    public void qrCodeFrameReachesDartAsEncodedBarcode() throws Exception {
        Camera camera = start(null);
        // With 90 as the frame's second argument, the QR content still arrives as a one-element
        // list of rawValue and format.
        camera.sendFrame(qrCode("sunshine-42"), 90);
        idle();
        assertTrue(String.valueOf(heard), heard.contains("barcode [{rawValue=sunshine-42, format=QR_CODE}]"));
        // An open-frame count of 0 means the scanner closed the frame after use.
        assertEquals(0, camera.getOpenFrames());
    }

    @Test
    public void frameWithoutAnImageIsClosed() {
        Camera camera = start(null);
        // A frame with no bitmap can yield no barcode but must still be closed.
        camera.sendFrame(null, 0);
        idle();
        assertEquals(0, camera.getOpenFrames());
    }

    @Test
    public void normalSpeedDropsAndClosesFramesWhileBusyUntilTheTimeout() throws Exception {
        Camera camera = start(Map.of("speed", "NORMAL", "timeout", 500));
        Bitmap code = qrCode("one");
        camera.sendFrame(code, 0);
        idle();
        // This second frame arrives while the scanner is still busy, so it is dropped but still
        // closed: one barcode and no open frames.
        camera.sendFrame(code, 0);
        idle();
        assertEquals(1, count("barcode"));
        assertEquals(0, camera.getOpenFrames());
        // Advancing the looper clock by the whole 500 ms timeout lets the third frame be scanned,
        // which makes two barcodes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        camera.sendFrame(code, 0);
        idle();
        assertEquals(2, count("barcode"));
    }

    @Test
    public void unrestrictedSpeedScansEveryFrame() throws Exception {
        Camera camera = start(Map.of("speed", "UNRESTRICTED"));
        Bitmap code = qrCode("two");
        // Both frames are sent before the looper runs, and both are still scanned.
        camera.sendFrame(code, 0);
        camera.sendFrame(code, 0);
        idle();
        assertEquals(2, count("barcode"));
    }

    @Test
    public void torchAndZoomStateReachDart() {
        Camera camera = start(null);
        camera.getCameraControl().enableTorch(true);
        camera.getCameraControl().setLinearZoom(0.5f);
        idle();
        // containsAll ignores order; it only checks that 0 and 1 were sent for the torch and 0.0
        // and 0.5 for zoom.
        assertTrue(String.valueOf(heard), heard.containsAll(List.of("torchState 0", "torchState 1",
                "zoomScaleState 0.0", "zoomScaleState 0.5")));
    }

    @Test
    public void detectionFailureReachesErrorCallbackAndClosesTheFrame() throws Exception {
        List<String> errors = new ArrayList<>();
        // The callbacks are Kotlin function types, so each lambda returns Unit.INSTANCE; only the
        // error callback records anything.
        CameraScanner scanner = new CameraScanner(controller.get(), new FlutterRenderer(),
                message -> {
                    errors.add(message);
                    return Unit.INSTANCE;
                }, state -> Unit.INSTANCE, zoom -> Unit.INSTANCE);
        scanner.start(DetectionSpeed.NORMAL, 250, result -> Unit.INSTANCE);
        Camera camera = ProcessCameraProvider.getInstance(controller.get()).getBoundCamera();
        // Closing the barcode detector before the frame arrives makes detection fail with the
        // detector's own closed message.
        scanner.getBarcodeScanner().close();
        camera.sendFrame(qrCode("three"), 0);
        idle();
        scanner.stop();
        // Exactly one error reaches the callback, and the failing frame is closed anyway.
        assertEquals(Collections.singletonList("This detector is already closed!"), errors);
        assertEquals(0, camera.getOpenFrames());
    }
}
