/*
 * Runs each ad format against a test platform server and configurable ad network fills under
 * Robolectric. setUp starts the server, points the SDK at it through a system property, clears the
 * fills and gives each test an activity whose content is an empty container; tearDown undoes the
 * server, property and fill steps. Most tests call init for an app, set which placement fills and
 * at what price, and build the ad with AdEvents as listener. They then wait in awaitMain for the
 * load and exposure events, trigger clicks, rewards or closes, and check the event order, the
 * container and the reported price.
 */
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

import com.google.gson.Gson;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.ads.banner.YFBannerAd;
import com.zenriria.ads.draw.YFDrawAdManager;
import com.zenriria.ads.interstitial.YFInterstitialAd;
import com.zenriria.ads.nativeExpress.YFNativeExpressAd;
import com.zenriria.ads.nativeUnified.YFNativeUnified;
import com.zenriria.ads.reward.YFRewardAd;
import com.zenriria.ads.self_rendering.KsSelfRenderingAd;
import com.zenriria.ads.splash.YFSplashAd;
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
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AdNetworks;
import standin.AdPlatformServer;
import standin.AdShows;

/** Each ad job (J2-J10) run from the configuration the platform serves. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private AdPlatformServer server;
    private Activity activity;
    private FrameLayout container;
    private final AdEvents events = new AdEvents();

    @Before
    public void setUp() throws Exception {
        server = AdPlatformServer.start();
        // The property is set here and cleared in tearDown, so a later test doesn't see this
        // server's URL.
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
        // These static values are reset before initSdk, so state from an earlier init doesn't
        // carry into this one.
        AdUtils.setIsInit(false);
        YFSdk.successNum = 0;
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // read.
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
        // The loop checks at least once even if the deadline has passed. It sleeps 10 ms between
        // passes so work on other threads can post its results to the main looper.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private static YFAdBuilder.Builder ad(String adId) {
        return new YFAdBuilder.Builder().setAdId(adId);
    }

    @Test
    public void splashShowsInTheContainer() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("octopus-splash-1", 200);

        new YFSplashAd(ad("yf_splash").build(), activity, container, events);
        // Two events means loaded and exposure have arrived; at that point the ad view is the
        // container's only child, and the close removes it.
        awaitMain(() -> events.seen.size() == 2);
        assertEquals(1, container.getChildCount());
        AdShows.click();
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "click", "close"), events.seen);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardIsGrantedWithTheCallersDataForVerification() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("gdt-reward-1", 300);
        Map<String, String> extra = new HashMap<>();
        extra.put("level", "3");

        // The user id and the extra map must come back through the reward callback.
        new YFRewardAd(ad("yf_reward").setUserId("user-7").setRewardExtraData(extra).build(), activity, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.completeVideo();
        AdShows.reward();
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "video complete", "reward", "close"), events.seen);
        assertEquals("user-7", events.reward.get("userId"));
        // customData is JSON holding the caller's level plus the app id and placement of the
        // network that filled.
        Map<?, ?> data = new Gson().fromJson((String) events.reward.get("customData"), Map.class);
        assertEquals("3", data.get("level"));
        assertEquals("gdt-app-1", data.get("yf_appid"));
        assertEquals("gdt-reward-1", data.get("yf_pid"));
    }

    @Test
    public void interstitialShowsOverTheActivity() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("3002", 400);

        YFInterstitialAd ad = new YFInterstitialAd(ad("yf_interstitial").build(), activity, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.click();
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "click", "close"), events.seen);
        // The interstitial reports the fill price unchanged, 400.
        assertEquals(400, ad.getECpm());
    }

    @Test
    public void bannerShowsAndItsClickIsReportedToThePlatform() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("pangle-banner-1", 500);

        new YFBannerAd(ad("yf_banner").build(), activity, container, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.click();

        assertEquals(Arrays.asList("loaded", "exposure", "click"), events.seen);
        assertEquals(1, container.getChildCount());
        boolean clickReported = false;
        // The click counts as reported if any report the server collected carries all six expected
        // fields; |= keeps a match once one is found.
        for (Map<String, String> report : server.awaitReports(4, 5000)) {
            clickReported |= "2".equals(report.get("comportment")) && "csj_banner".equals(report.get("footnote"))
                    && "pangle-banner-1".equals(report.get("sign")) && "yf_banner".equals(report.get("advertStr"))
                    && "4".equals(report.get("adType")) && "2".equals(report.get("source"));
        }
        assertTrue(clickReported);
    }

    @Test
    public void nativeExpressShowsTheFilledAdInTheContainer() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("gdt-native-1", 250);

        YFNativeExpressAd ad = new YFNativeExpressAd(ad("yf_native").build(), activity, container, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.click();

        assertEquals(Arrays.asList("loaded", "exposure", "click"), events.seen);
        // The shown view itself, not a wrapper, must be the container's first child.
        assertSame(AdShows.shownView(), container.getChildAt(0));
        // A 250 fill gives a price of 200, four fifths of it. The unified and draw tests below
        // expect the same ratio, 240 from 300 and 400 from 500.
        assertEquals(200, ad.getECpm());
    }

    @Test
    public void nativeUnifiedShowsTheFilledAdInTheContainer() throws InterruptedException {
        init("yf_all");
        AdNetworks.setFill("gdt-unified-1", 300);

        YFNativeUnified ad = new YFNativeUnified(ad("yf_unified").build(), activity, container, events);
        // The wait is on exposure rather than on a count of events.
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

        YFDrawAdManager manager = new YFDrawAdManager(ad("yf_draw").build(), activity, events);
        // Three items are requested, and the listener receives them together in one onLoaded call.
        manager.loadAD(3);
        awaitMain(() -> events.drawViews != null);
        assertEquals(3, events.drawViews.size());
        DrawItemView view = events.drawViews.get(1);
        assertEquals(AdType.TX, view.adType);

        manager.bindADToView(view, container);
        // The looper runs so that the binding's queued work is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(view.txDrawAd, container.getChildAt(0));
        assertTrue(events.seen.contains("exposure"));
        // This draw item's price is 400, from a fill of 500.
        assertEquals(400, manager.getECpm(view));
    }

    @Test
    public void readRewardSavesTheJkeyAndOpensTheArticlePage() throws InterruptedException {
        // This test uses the yf_read app configuration, and no network fill is set.
        init("yf_read");

        new YFReadRewardAd(ad("yf_read_reward").build(), activity, events);
        // onSuccess comes once the page is opened
        awaitMain(() -> !events.seen.isEmpty());

        // The saved key must be non-empty, and the opened page's query must carry this same key.
        String jkey = PreferenceManager.getDefaultSharedPreferences(activity).getString("_jkey", "");
        assertTrue(jkey.length() > 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("tk", "").length() > 0);
        // The page opens as an ACTION_VIEW intent on the server's /read path.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.url() + "/read?jkey=" + jkey, page.getDataString());
        assertEquals(Arrays.asList("success"), events.seen);
    }

    @Test
    public void ksSelfRenderingAnswersItsFillWithThePrice() throws InterruptedException {
        // There is no init here: the self-rendering ad is loaded directly with placement 7102,
        // which only needs its fill set.
        AdNetworks.setFill("7102", 330);
        // This holds the price from loadSuccess; a failed load leaves it at 0, which makes
        // awaitMain time out.
        int[] price = new int[1];

        new KsSelfRenderingAd().load(activity, "7102", new IAdListener() {
        }, "yf_self", 100, new LoadCallback() {
            @Override
            public void loadSuccess(int ecpm) {
                price[0] = ecpm;
            }

            @Override
            public void loadFailed(AdError error) {
            }
        });
        awaitMain(() -> price[0] != 0);

        // The reported price equals the fill of 330.
        assertEquals(330, price[0]);
    }
}
