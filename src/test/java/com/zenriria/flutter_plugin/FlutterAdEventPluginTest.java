/*
 * Drives the ad plugin end to end through MainActivity's Flutter engine under Robolectric, with
 * the test playing the Dart side. It sends method calls through the engine's Dart-side messenger
 * and records every answer, view-channel call and event-channel event as a string in a Heard list.
 * Most tests first answer "init" through initSdk, then create a platform view or load a reward or
 * interstitial ad. AdNetworks sets each ad slot's fill or error, and AdShows acts out clicks,
 * closes, video completion and rewards. Replies reach the test through the main looper, so every
 * check first runs awaitMain until the expected string has arrived.
 */
package com.zenriria.flutter_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.dream.sunshine.MainActivity;
import com.zenriria.YFSdk;
import com.zenriria.flutter_plugin.epressNativeView.NativeUnifiedView;
import com.zenriria.utils.AdUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AdNetworks;
import standin.AdPlatformServer;
import standin.AdShows;

/** The plugin through MainActivity's engine, with the test acting as the Dart side. */
@RunWith(RobolectricTestRunner.class)
public class FlutterAdEventPluginTest {
    /**
     * Name of the plugin's own method channel, which carries init, loadRewardAd and
     * loadInterstitialAd; each view instead talks on a channel named after its type and id.
     */
    private static final String PLUGIN = FlutterAdEventPlugin.METHOD_CHANNEL;

    /**
     * Local ad-platform server started fresh for each test; its URL is published as the
     * zenriria.server system property and cleared again in tearDown.
     */
    private AdPlatformServer server;
    private ActivityController<MainActivity> controller;
    /**
     * Used as the Dart end of every channel: calls sent through it reach the plugin, and handlers
     * set on it receive what the plugin sends.
     */
    private BinaryMessenger dart;
    /** What the Dart side heard: view-channel calls as "method arguments", events as their maps. */
    private final Heard heard = new Heard();

    /** Records Results, events and calls from the plugin. */
    private static final class Heard extends ArrayList<String>
            implements MethodChannel.Result, EventChannel.EventSink, MethodChannel.MethodCallHandler {
        @Override
        public synchronized void success(Object value) {
            // String.valueOf turns a null reply into "null" (the load answers expect that) and an
            // event map into its toString form.
            add(String.valueOf(value));
        }

        @Override
        public synchronized void error(String code, String message, Object details) {
            // Details are dropped; the init failure test only matches the "error 2 " prefix.
            add("error " + code + " " + message);
        }

        @Override
        public synchronized void notImplemented() {
            add("notImplemented");
        }

        @Override
        public synchronized void onMethodCall(MethodCall call, MethodChannel.Result result) {
            // A call without arguments records as the method name plus a trailing space, which is
            // why the expected entries read "onLoaded " and "onClick ".
            add(call.method + " " + call.arguments);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AdPlatformServer.start();
        System.setProperty("zenriria.server", server.url());
        AdNetworks.reset();
        // Marks the SDK as not initialized so that the test's own "init" call performs the
        // initialization again.
        AdUtils.setIsInit(false);
        // successNum is a private static field of YFSdk, so reflection is the only way to put it
        // back to 0 before each test.
        Field successNum = YFSdk.class.getDeclaredField("successNum");
        successNum.setAccessible(true);
        successNum.setInt(null, 0);
        // The activity is built last so that the plugin attaches to an engine only after the
        // server and the reset state are in place.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
    }

    @After
    public void tearDown() {
        // Null when the test has already destroyed the activity itself, as the attach and detach
        // test does, so teardown does not destroy it twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
        System.clearProperty("zenriria.server");
        AdNetworks.reset();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // A missed deadline does not fail here; the assertion that follows reports what did or did
        // not arrive.
        long end = System.currentTimeMillis() + 10000;
        // The looper is idled at least once, so a reply that is already queued is delivered
        // without any sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end && sleep());
    }

    /**
     * Returns true only so that it can sit inside the loop condition; the 10 ms pause gives
     * background threads time to post work to the main looper.
     */
    private static boolean sleep() throws InterruptedException {
        Thread.sleep(10);
        return true;
    }

    /** As Dart: calls a method; the answer is recorded in the returned list. */
    private Heard call(String channel, String method, Object arguments) {
        // A fresh list per call keeps the call's own answer apart from the view and event traffic
        // gathered in heard.
        Heard answers = new Heard();
        new MethodChannel(dart, channel).invokeMethod(method, arguments, answers);
        return answers;
    }

    /**
     * Keys and values alternate, so ("adId", "x") gives {adId=x}. An odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void initSdk() throws InterruptedException {
        Heard answers = call(PLUGIN, "init", args("appId", "yf_plugin"));
        awaitMain(() -> !answers.isEmpty());
        assertEquals(Collections.singletonList("true"), answers);
    }

    /** As Dart: listens on the view's channel and creates the view. */
    private ViewGroup createView(String type, int id, Object arguments, String channel) {
        // The handler must be registered before createView, because unified and splash views load
        // during creation and send onLoaded straight away.
        new MethodChannel(dart, channel).setMethodCallHandler(heard);
        PlatformView view = controller.get().getFlutterEngine().getPlatformViewsController().createView(type, id, arguments);
        return (ViewGroup) view.getView();
    }

    private void listenToEvents() {
        // Events share the heard list, so a test sees them in the same order the plugin emits
        // them.
        new EventChannel(dart, FlutterAdEventPlugin.EVENT_CHANNEL).listen(null, heard);
    }

    private static String event(String method, String requestId) {
        // adType is null in the expected map for reward and interstitial events.
        return "{adType=null, onAdMethod=" + method + ", requestId=" + requestId + "}";
    }

    @Test
    public void mainActivityStartsWithThePluginAttachedAndDetachesItOnDestroy() throws InterruptedException {
        assertTrue(controller.get().getFlutterEngine().getPlugins().has(FlutterAdEventPlugin.class));
        Heard unknown = call(PLUGIN, "unknown", null);
        awaitMain(() -> !unknown.isEmpty());
        // A method the plugin does not know answers notImplemented rather than an error.
        assertEquals(Collections.singletonList("notImplemented"), unknown);

        controller.pause().stop().destroy();
        controller = null;
        // After the activity is destroyed, even "init" answers notImplemented, which shows that
        // the plugin's handler has been removed from the channel.
        Heard afterDestroy = call(PLUGIN, "init", args("appId", "yf_plugin"));
        awaitMain(() -> !afterDestroy.isEmpty());
        assertEquals(Collections.singletonList("notImplemented"), afterDestroy);
    }

    @Test
    public void initAnswersSuccessFromTheServedConfiguration() throws InterruptedException {
        initSdk();
        assertTrue(AdUtils.isIsInit());
    }

    @Test
    public void initFailureAnswersOnceWithItsCode() throws InterruptedException {
        // Makes the GDT network's start fail with its own code 40001, yet the answer checked below
        // carries code 2.
        AdNetworks.setStartError(AdNetworks.GDT, 40001, "start refused");
        Heard answers = call(PLUGIN, "init", args("appId", "yf_plugin"));
        awaitMain(() -> !answers.isEmpty());
        // Runs tasks posted up to 6 s ahead, so a delayed second answer would be caught by the
        // size check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        assertEquals(answers.toString(), 1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("error 2 "));
    }

    @Test
    public void bannerViewShowsTheNewestLoadOnItsChannelAndDestroyEmptiesIt() throws InterruptedException {
        initSdk();
        AdNetworks.setFill("gdt-banner-1", 200);
        String channel = FlutterAdEventPlugin.BANNER_VIEW + "_1";
        ViewGroup container = createView(FlutterAdEventPlugin.BANNER_VIEW, 1, args("adId", "banner-1"), channel);
        // The first load has no arguments and the second passes viewHeight 50. Both loads report
        // onLoaded, but only one exposure follows.
        call(channel, "loadBannerAd", null);
        Heard answer = call(channel, "loadBannerAd", args("viewHeight", 50));
        awaitMain(() -> heard.contains("onExposure "));
        AdShows.click();
        awaitMain(() -> heard.contains("onClick "));

        // the first load's onLoaded came before the second load began
        assertEquals(Arrays.asList("onLoaded ", "onLoaded ", "onExposure ", "onClick "), heard);
        // The load call itself answers a null success; its progress is reported through the view
        // channel.
        assertEquals(Collections.singletonList("null"), answer);
        Heard destroyed = call(channel, "destroy", null);
        awaitMain(() -> !destroyed.isEmpty());
        // destroy removes the ad view from the container the platform view returned.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerViewWithoutCreationArgumentsReportsTheMissingAdId() throws InterruptedException {
        initSdk();
        String channel = FlutterAdEventPlugin.BANNER_VIEW + "_2";
        // Null creation arguments leave the view without an adId. The error that follows arrives
        // with adType set to the banner view type and code 200.
        createView(FlutterAdEventPlugin.BANNER_VIEW, 2, null, channel);
        call(channel, "loadBannerAd", null);
        awaitMain(() -> !heard.isEmpty());

        assertEquals(Collections.singletonList("onError {adType=" + FlutterAdEventPlugin.BANNER_VIEW
                + ", onAdMethod=onError, code=200, message=广告位ID不能为空}"), heard);
    }

    @Test
    public void nativeExpressViewLoadsOnItsChannelAndDestroyEmptiesIt() throws InterruptedException {
        initSdk();
        AdNetworks.setFill("gdt-express-1", 200);
        String channel = FlutterAdEventPlugin.NATIVE_EXPRESS_VIEW + "_3";
        ViewGroup container = createView(FlutterAdEventPlugin.NATIVE_EXPRESS_VIEW, 3, args("adId", "express-1"), channel);
        // The express view loads only when loadAd is called, here with a width of 300.
        call(channel, "loadAd", args("viewWidth", 300));
        awaitMain(() -> heard.contains("onExposure "));
        AdShows.click();
        awaitMain(() -> heard.contains("onClick "));

        assertEquals(Arrays.asList("onLoaded ", "onExposure ", "onClick "), heard);
        Heard destroyed = call(channel, "destroy", null);
        awaitMain(() -> !destroyed.isEmpty());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeUnifiedViewLoadsOnCreation() throws InterruptedException {
        initSdk();
        AdNetworks.setFill("gdt-unified-1", 200);
        ViewGroup container = createView(FlutterAdEventPlugin.NATIVE_UNIFIED_VIEW, 4, args("adId", "unified-1"),
                FlutterAdEventPlugin.NATIVE_UNIFIED_VIEW + "_4");
        // No load call is made; creating the unified view is what starts the load.
        awaitMain(() -> heard.contains("onExposure "));

        assertEquals("onLoaded ", heard.get(0));
        // The loaded ad is placed into the view's container as its single child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeUnifiedViewsSendTheirErrorsOnTheMainThreadEachOnItsOwnChannel() throws InterruptedException {
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // Records each sent message's channel and whether send ran on the main looper; incoming
        // handlers are ignored. The SDK is not initialized in this test.
        BinaryMessenger messenger = new BinaryMessenger() {
            @Override
            public void send(String channel, Object message, BinaryReply callback) {
                sent.add(channel + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main"));
            }

            @Override
            public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            }
        };
        // An empty adId makes each view send an error on its own channel, type_6 and type_7.
        new NativeUnifiedView(controller.get(), messenger, 6, args("adId", ""));
        new NativeUnifiedView(controller.get(), messenger, 7, args("adId", ""));
        // Two sends are expected, one per view, and both must have been made on the main looper.
        awaitMain(() -> sent.size() == 2);

        String type = FlutterAdEventPlugin.NATIVE_UNIFIED_VIEW;
        assertEquals(Arrays.asList(type + "_6 on main", type + "_7 on main"), sent);
    }

    @Test
    public void splashViewLoadsOnCreationAndReportsItsEvents() throws InterruptedException {
        initSdk();
        AdNetworks.setFill("gdt-splash-1", 200);
        createView(FlutterAdEventPlugin.SPLASH_VIEW, 5, args("adId", "splash-1"), FlutterAdEventPlugin.SPLASH_VIEW + "_5");
        awaitMain(() -> heard.contains("onExposure "));
        AdShows.click();
        AdShows.close();
        awaitMain(() -> heard.contains("onClose "));

        assertEquals(Arrays.asList("onLoaded ", "onExposure ", "onClick ", "onClose "), heard);
    }

    @Test
    public void rewardEventsReachTheEventChannelWithTheRequestId() throws InterruptedException {
        initSdk();
        AdNetworks.setFill("gdt-reward-1", 200);
        listenToEvents();
        // requestId r1 is copied into every event map, which is how a listener matches events to
        // this load.
        Heard answer = call(PLUGIN, "loadRewardAd", args("adId", "reward-1", "requestId", "r1"));
        awaitMain(() -> heard.contains(event("onExposure", "r1")));
        AdShows.completeVideo();
        AdShows.reward();
        AdShows.close();
        awaitMain(() -> heard.contains(event("onClose", "r1")));

        assertEquals(Collections.singletonList("null"), answer);
        assertEquals(Arrays.asList(event("onLoaded", "r1"), event("onExposure", "r1"), event("onVideoComplete", "r1"),
                event("onReward", "r1"), event("onClose", "r1")), heard);
    }

    @Test
    public void rewardFailureReachesTheEventChannelWithItsCode() throws InterruptedException {
        initSdk();
        // Makes the reward slot fail with code 5004, which the onError event carries unchanged
        // along with its message.
        AdNetworks.setError("gdt-reward-1", 5004, "no fill");
        listenToEvents();
        call(PLUGIN, "loadRewardAd", args("adId", "reward-1", "requestId", "r2", "extras", args("k", "v"), "appId", "u1"));
        // onLoaded still arrives first, then the onError event carrying the code and message.
        awaitMain(() -> heard.size() == 2);

        assertEquals(Arrays.asList(event("onLoaded", "r2"),
                "{adType=null, onAdMethod=onError, requestId=r2, code=5004, message=no fill}"), heard);
    }

    @Test
    public void interstitialEventsReachTheEventChannelWithTheRequestId() throws InterruptedException {
        initSdk();
        AdNetworks.setFill("gdt-interstitial-1", 200);
        listenToEvents();
        // Interstitial events follow the reward path on the shared event channel, tagged with
        // requestId i1.
        call(PLUGIN, "loadInterstitialAd", args("adId", "interstitial-1", "requestId", "i1"));
        awaitMain(() -> heard.contains(event("onExposure", "i1")));
        AdShows.click();
        AdShows.close();
        awaitMain(() -> heard.contains(event("onClose", "i1")));

        assertEquals(Arrays.asList(event("onLoaded", "i1"), event("onExposure", "i1"), event("onClick", "i1"),
                event("onClose", "i1")), heard);
    }
}
