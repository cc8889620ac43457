package com.zenriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.ads.draw.YFDrawAdManager;
import com.zenriria.ads.nativeExpress.YFNativeExpressAd;
import com.zenriria.ads.nativeUnified.YFNativeUnified;
import com.zenriria.ads.self_rendering.KsSelfRenderingAd;
import com.zenriria.ads.webs.YFReadRewardAd;
import com.zenriria.listener.AdError;
import com.zenriria.listener.IAdListener;
import com.zenriria.utils.AdUtils;
import com.zenriria.views.DrawItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.AdNetworks;
import standin.AdPlatformServer;
import standin.AdShows;

/** Native express, native unified, draw feed, read reward and KS self-rendering ads (J6-J10). */
@RunWith(RobolectricTestRunner.class)
public class FeedAdJobsTest {
    private AdPlatformServer server;
    private Activity activity;
    private FrameLayout container;
    private final FeedEvents events = new FeedEvents();

    @Before
    public void setUp() throws Exception {
        server = AdPlatformServer.start();
        System.setProperty("zenriria.server", server.url());
        AdNetworks.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("zenriria.server");
        AdNetworks.reset();
    }

    /** Starts the SDK with the configuration the platform serves for the app. */
    private static void init(String appId) throws InterruptedException {
        AdUtils.setIsInit(false);
        YFSdk.successNum = 0;
        boolean[] started = new boolean[1];
        YFSdk.initSdk(RuntimeEnvironment.getApplication(), new AdConfig.Builder().appId(appId).build(),
                new YFSdk.InitCallback() {
                    @Override
                    public void success() {
                        started[0] = true;
                    }

                    @Override
                    public void fail(int errCode, String errMsg) {
                    }
                });
        awaitMain(() -> started[0]);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private static YFAdBuilder ad(String adId) {
        return new YFAdBuilder.Builder().setAdId(adId).build();
    }

    @Test
    public void nativeExpressShowsTheFilledAdInTheContainer() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("gdt-native-1", 250);

        YFNativeExpressAd ad = new YFNativeExpressAd(ad("yf_native"), activity, container, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.click();

        assertEquals(Arrays.asList("loaded", "exposure", "click"), events.seen);
        assertSame(AdShows.shownView(), container.getChildAt(0));
        assertEquals(200, ad.getECpm());
    }

    @Test
    public void nativeUnifiedShowsTheFilledAdInTheContainer() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("gdt-unified-1", 300);

        YFNativeUnified ad = new YFNativeUnified(ad("yf_unified"), activity, container, events);
        awaitMain(() -> events.seen.contains("exposure"));
        AdShows.close();

        // onLoaded comes from the constructor and again from the channel (meant, see PLAN)
        assertEquals(Arrays.asList("loaded", "loaded", "exposure", "close"), events.seen);
        assertEquals(0, container.getChildCount());
        assertEquals(240, ad.getECpm());
    }

    @Test
    public void drawFeedHandsCountViewsAndBindsThem() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("gdt-draw-1", 500);

        YFDrawAdManager manager = new YFDrawAdManager(ad("yf_draw"), activity, events);
        manager.loadAD(3);
        awaitMain(() -> events.drawViews != null);
        assertEquals(3, events.drawViews.size());
        DrawItemView view = events.drawViews.get(1);
        assertEquals(AdType.TX, view.adType);

        manager.bindADToView(view, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(view.txDrawAd, container.getChildAt(0));
        assertTrue(events.seen.contains("exposure"));
        assertEquals(400, manager.getECpm(view));
    }

    @Test
    public void readRewardSavesTheJkeyAndOpensTheArticlePage() throws InterruptedException {
        init("yf_read");

        new YFReadRewardAd(ad("yf_read_reward"), activity, events);
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);

        String jkey = PreferenceManager.getDefaultSharedPreferences(activity).getString("_jkey", "");
        assertTrue(jkey.length() > 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("tk", "").length() > 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.url() + "/read?jkey=" + jkey, page.getDataString());
        assertEquals(Arrays.asList("success"), events.seen);
    }

    @Test
    public void ksSelfRenderingHandsTheNetworksFailureToLoadFailed() throws InterruptedException {
        AdNetworks.setError("7101", 40003, "no native ad");
        AdError[] failed = new AdError[1];

        new KsSelfRenderingAd().load(activity, "7101", new IAdListener() {
        }, "yf_self", 100, new LoadCallback() {
            @Override
            public void loadSuccess(int ecpm) {
            }

            @Override
            public void loadFailed(AdError error) {
                failed[0] = error;
            }
        });
        awaitMain(() -> failed[0] != null);

        assertEquals(40003, failed[0].getCode());
        assertEquals("no native ad", failed[0].getMsg());
    }
}
