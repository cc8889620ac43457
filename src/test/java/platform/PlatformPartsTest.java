/*
 * Exercises small platform helpers under Robolectric: registering a not-exported receiver through
 * FTXContextWrapper, the value equality of ValueKey, and ApiCompat's wrappers for notification
 * channels and receivers. It also pins the constant values in SdkFlags and Features. Broadcasts
 * are delivered through the main looper, so the receiver tests idle it before they check what
 * arrived.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import binder.Features;
import binder.SdkFlags;
import com.tencent.vod.flutter.tools.FTXContextWrapper;
import java.util.ArrayList;
import java.util.List;
import model.ValueKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import receiver.ReceiverCallback;

@RunWith(RobolectricTestRunner.class)
public class PlatformPartsTest {
    @Test
    public void receiverRegisteredForNotExportGetsAnInAppBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra("value"));
            }
        };
        FTXContextWrapper.registerReceiverForNotExport(context, receiver, new IntentFilter("app.TEST_ACTION"));
        // setPackage keeps the broadcast inside the app, which a not-exported receiver still
        // accepts.
        context.sendBroadcast(new Intent("app.TEST_ACTION").setPackage(context.getPackageName()).putExtra("value", "sent"));
        // This action is not in the filter, so "other" must never be recorded.
        context.sendBroadcast(new Intent("app.OTHER_ACTION").setPackage(context.getPackageName()).putExtra("value", "other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sent"), received);
    }

    @Test
    public void valueKeysAreEqualByValueOnly() {
        assertEquals(new ValueKey(5), new ValueKey(5));
        assertEquals(new ValueKey(5).hashCode(), new ValueKey(5).hashCode());
        assertNotEquals(new ValueKey(5), new ValueKey(6));
        // An Integer with the same value is not equal, so equals also compares the class.
        assertNotEquals(new ValueKey(5), Integer.valueOf(5));
        // Unequal values are expected to hash differently here, which is stricter than the
        // hashCode contract requires.
        assertNotEquals(new ValueKey(5).hashCode(), new ValueKey(6).hashCode());
    }

    @Test
    public void apiCompatReachesThePlatform() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A plain channel is expected to have default importance, while createInstallChannel gives
        // high importance.
        NotificationChannel channel = ApiCompat.createChannel("updates", "Updates");
        ApiCompat.createNotificationChannel(manager, channel);
        NotificationChannel stored = ApiCompat.getNotificationChannel(manager, "updates");
        assertNotNull(stored);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, ApiCompat.getImportance(stored));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ApiCompat.getImportance(ApiCompat.createInstallChannel("install")));

        List<String> received = new ArrayList<>();
        ReceiverCallback callback = new ReceiverCallback() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        };
        // The call answers null, and the callback registered with it still receives the broadcast
        // that follows.
        assertNull(ApiCompat.registerReceiver(context, callback, new IntentFilter("app.COMPAT"), Context.RECEIVER_NOT_EXPORTED));
        context.sendBroadcast(new Intent("app.COMPAT").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app.COMPAT"), received);
    }

    @Test
    public void flagAndFeatureValues() {
        // Each expected value is a fixed literal, so any change to these constants fails here.
        assertEquals(33554432, SdkFlags.PENDING_INTENT_MUTABLE_FLAG);
        assertEquals("CLIENT_TELEMETRY", Features.CLIENT_TELEMETRY_FEATURES[0].name);
        assertEquals(1L, Features.CLIENT_TELEMETRY_FEATURE.version);
        assertEquals("moduleinstall", Features.MODULE_INSTALL_FEATURES[0].name);
        assertEquals(7L, Features.MODULE_INSTALL_FEATURE.version);
    }
}
