/*
 * Checks MainActivity's multicast lock through its multicast channel, with the test calling as
 * Dart and recording each reply in answers. One test acquires twice, releases twice and calls an
 * unknown method, running the main looper so replies and lock changes become visible before the
 * checks.
 */
package com.dream.sunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiManager;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The multicast lock through MainActivity's channel, with the test as Dart. */
@RunWith(RobolectricTestRunner.class)
public class MulticastLockTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * One Result serves every call and writes success with its value, error with its message, or
     * notImplemented, so the order of all replies can be checked at the end.
     */
    private final MethodChannel.Result dart = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
            answers.add("success " + result);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + message);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    @Test
    public void acquireHoldsTheLockOnceReleaseFreesItAndOtherMethodsAreNotImplemented() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MethodChannel channel = new MethodChannel(activity.getFlutterEngine().getDartExecutor().getDartSide(),
                MainActivity.MULTICAST_CHANNEL);

        channel.invokeMethod("acquireMulticastLock", null, dart);
        shadowOf(Looper.getMainLooper()).idle();
        WifiManager.MulticastLock lock = activity.getMulticastLock();
        assertTrue(lock.isHeld());
        // A second acquire keeps the same lock object rather than creating another.
        channel.invokeMethod("acquireMulticastLock", null, dart);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(lock, activity.getMulticastLock());

        channel.invokeMethod("releaseMulticastLock", null, dart);
        // Both releases are answered with success. Afterwards the lock is no longer held and the
        // activity's reference is null.
        channel.invokeMethod("releaseMulticastLock", null, dart);
        // The handler answers a method it doesn't handle with notImplemented, which becomes the
        // fifth reply after four successes.
        channel.invokeMethod("openMulticastSocket", null, dart);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isHeld());
        assertNull(activity.getMulticastLock());
        assertEquals(List.of("success null", "success null", "success null", "success null", "notImplemented"),
                answers);
    }
}
