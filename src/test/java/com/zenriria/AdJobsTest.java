package com.zenriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.ads.banner.YFBannerAd;
import com.zenriria.ads.interstitial.YFInterstitialAd;
import com.zenriria.ads.reward.YFRewardAd;
import com.zenriria.ads.splash.YFSplashAd;
import com.zenriria.utils.AdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AdNetworks;
import standin.AdPlatformServer;
import standin.AdShows;

/** Splash, reward, interstitial and banner ads shown from the configuration the platform serves. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private AdPlatformServer server;
    private Activity activity;
    private FrameLayout container;
    private final AdEvents events = new AdEvents();

    @Before
    public void setUp() throws Exception {
        server = AdPlatformServer.start();
        System.setProperty("zenriria.server", server.url());
        AdNetworks.reset();
        AdUtils.setIsInit(false);
        YFSdk.successNum = 0;
        boolean[] started = new boolean[1];
        YFSdk.initSdk(RuntimeEnvironment.getApplication(), new AdConfig.Builder().appId("yf_all").build(),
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

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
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
        AdNetworks.setFill("octopus-splash-1", 200);

        new YFSplashAd(ad("yf_splash").build(), activity, container, events);
        awaitMain(() -> events.seen.size() == 2);
        assertEquals(1, container.getChildCount());
        AdShows.click();
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "click", "close"), events.seen);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardIsGrantedWithTheCallersDataForVerification() throws InterruptedException {
        AdNetworks.setFill("gdt-reward-1", 300);
        Map<String, String> extra = new HashMap<>();
        extra.put("level", "3");

        new YFRewardAd(ad("yf_reward").setUserId("user-7").setRewardExtraData(extra).build(), activity, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.completeVideo();
        AdShows.reward();
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "video complete", "reward", "close"), events.seen);
        assertEquals("user-7", events.reward.get("userId"));
        Map<?, ?> data = new Gson().fromJson((String) events.reward.get("customData"), Map.class);
        assertEquals("3", data.get("level"));
        assertEquals("gdt-app-1", data.get("yf_appid"));
        assertEquals("gdt-reward-1", data.get("yf_pid"));
    }

    @Test
    public void interstitialShowsOverTheActivity() throws InterruptedException {
        AdNetworks.setFill("3002", 400);

        YFInterstitialAd ad = new YFInterstitialAd(ad("yf_interstitial").build(), activity, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.click();
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "click", "close"), events.seen);
        assertEquals(400, ad.getECpm());
    }

    @Test
    public void bannerShowsAndItsClickIsReportedToThePlatform() throws InterruptedException {
        AdNetworks.setFill("pangle-banner-1", 500);

        new YFBannerAd(ad("yf_banner").build(), activity, container, events);
        awaitMain(() -> events.seen.size() == 2);
        AdShows.click();

        assertEquals(Arrays.asList("loaded", "exposure", "click"), events.seen);
        assertEquals(1, container.getChildCount());
        boolean clickReported = false;
        for (Map<String, String> report : server.awaitReports(4, 5000)) {
            clickReported |= "2".equals(report.get("comportment")) && "csj_banner".equals(report.get("footnote"))
                    && "pangle-banner-1".equals(report.get("sign")) && "yf_banner".equals(report.get("advertStr"))
                    && "4".equals(report.get("adType")) && "2".equals(report.get("source"));
        }
        assertTrue(clickReported);
    }
}
