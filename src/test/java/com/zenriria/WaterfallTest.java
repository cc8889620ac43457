/*
 * Runs the YF* ad classes through their load stages over the scripted AdNetworks, with the
 * ad-space configuration put straight into DataUtils. Each test scripts per-slot fills, errors,
 * empty loads or render errors, builds an ad for one advertStr, then runs or waits on the main
 * looper. It then checks the listener's event list, the price from getECpm and the win and loss
 * notices the networks recorded. appStrategy orders the stages: 0 is the firstStage walked by
 * firstPriority, 1 the secondStage bids and 2 the thirdStage flow, as the comment in
 * stagesWithNothingToLoad spells out for "2,0,1". setUp must run before any ad is built.
 */
package com.zenriria;

import static com.zenriria.AdJobsTest.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.ads.banner.CSJBannerAd;
import com.zenriria.ads.banner.YFBannerAd;
import com.zenriria.ads.draw.CSJDrawAd;
import com.zenriria.ads.draw.YFDrawAdManager;
import com.zenriria.ads.interstitial.CSJInterstitialAd;
import com.zenriria.ads.interstitial.MSInterstitialAd;
import com.zenriria.ads.interstitial.YFInterstitialAd;
import com.zenriria.ads.nativeExpress.YFNativeExpressAd;
import com.zenriria.ads.nativeUnified.TXNativeUnified;
import com.zenriria.ads.nativeUnified.YFNativeUnified;
import com.zenriria.ads.reward.YFRewardAd;
import com.zenriria.ads.splash.YFSplashAd;
import com.zenriria.ads.webs.YFReadRewardAd;
import com.zenriria.listener.AdError;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdCodeFormatUtil;
import com.zenriria.utils.AdUtils;
import com.zenriria.views.DrawItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import standin.AdNetworks;
import standin.AdPlatformServer;
import standin.AdShows;

/** The stages, bids and error paths the YF* ad classes run over the networks, with a configuration set directly. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {
    /**
     * Each adSpaceList entry is one advertStr the tests build ads for, and adTypes must match the
     * class built: the read entry (12) is refused with error 200 by every constructor tried.
     * coefficients scales the reported price as a percentage, e.g. 300 at 50 gives 150, while
     * permissionFlag 0 makes getECpm return -1. realSource has no source5 key, and slots on
     * source5 are passed over in the tests.
     */
    private static final String CONFIG = """
            {"appStr":"yf_test","appName":"Test",
             "realSource":{"source1":"gdt-app","source2":"pangle-app","source3":"ks-app","source6":"octopus-app",
                           "source9":"meishu-app","source10":"unknown-channel"},
             "adSpaceList":[
              {"advertStr":"normal","adTypes":"3","appStrategy":"0,1,2","firstSS":"0","coefficients":50,"permissionFlag":1,
               "firstPriority":{"source1":2,"source3":1,"source9":3},
               "firstStage":{"source1":"gdt-int","source3":"3101","source9":"meishu-int"}},
              {"advertStr":"bidding","adTypes":"2","appStrategy":"1,0,2","firstSS":"0","coefficients":80,"permissionFlag":1,
               "secondStage":{"source1":"gdt-bid","source3":"3201","source6":"octopus-bid","source9":"meishu-bid"}},
              {"advertStr":"fallthrough","adTypes":"1","appStrategy":"1,2,0","firstSS":"0","coefficients":100,"permissionFlag":0,
               "firstPriority":{"source6":1},"firstStage":{"source6":"octopus-normal"},
               "secondStage":{"source1":"gdt-sbid","source3":"3301"},
               "thirdStage":[{"expect":1,"infos":[{"sign":"gdt-flow","sort":1,"sourceType":"source1"}]},
                             {"expect":1,"infos":[{"sign":"pangle-flow","sort":1,"sourceType":"source2"}]}]},
              {"advertStr":"exhausted","adTypes":"4","appStrategy":"0,1,2","firstSS":"0","coefficients":100,"permissionFlag":1,
               "firstPriority":{"source3":1},"firstStage":{"source3":"3401"}},
              {"advertStr":"express_bid","adTypes":"5","appStrategy":"1,0,2","firstSS":"0","coefficients":50,"permissionFlag":1,
               "secondStage":{"source1":"gdt-bid","source3":"5201","source6":"octopus-bid","source9":"meishu-bid"}},
              {"advertStr":"express_normal","adTypes":"5","appStrategy":"0,1,2","firstSS":"0","coefficients":50,"permissionFlag":1,
               "firstPriority":{"source9":1,"source2":2},"firstStage":{"source9":"meishu-ne","source2":"pangle-ne"}},
              {"advertStr":"unified_bid","adTypes":"9","appStrategy":"1,0,2","firstSS":"0","coefficients":50,"permissionFlag":1,
               "secondStage":{"source1":"gdt-unified-bid"}},
              {"advertStr":"draw","adTypes":"6","appStrategy":"1,0,2","firstSS":"0","coefficients":50,"permissionFlag":1,
               "firstPriority":{"source2":1},"firstStage":{"source2":"pangle-draw"},
               "secondStage":{"source1":"gdt-draw-bid","source3":"6201"}},
              {"advertStr":"read","adTypes":"12","appStrategy":"0,1,2","firstSS":"0"}
             ]}""";

    /**
     * Started fresh for each test; drawExposureReportsThePriceOfTheAdShown reads the reports
     * posted to it.
     */
    private AdPlatformServer server;
    private Activity activity;
    private FrameLayout container;
    /**
     * Records listener callbacks in order as strings such as "loaded", "exposure" or "error 1001".
     * JUnit builds a new test instance per test, so each test starts with an empty record.
     */
    private final AdEvents events = new AdEvents();

    @Before
    public void setUp() throws IOException {
        server = AdPlatformServer.start();
        // tearDown clears this property again so later tests do not inherit the address of a
        // closed server.
        System.setProperty("zenriria.server", server.url());
        // Drops fills, errors, notices and starts scripted by an earlier test.
        AdNetworks.reset();
        // The configuration is installed directly, so no init request is needed; addSpace swaps it
        // per test.
        DataUtils.getInstance().setDataBean(new Gson().fromJson(CONFIG, DataBean.class));
        // Without this, constructors report error 201, as
        // constructorsRejectAnEmptyIdAWrongAdTypeAndAMissingInit shows.
        AdUtils.setIsInit(true);
        // A started activity with a content container, because splash, banner, feed and draw ads
        // place their views into container and the tests check its children.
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

    /**
     * An empty id is how the tests reach the empty-id errors (200 for most types, 202 for the read
     * reward).
     */
    private static YFAdBuilder ad(String adId) {
        return new YFAdBuilder.Builder().setAdId(adId).build();
    }

    /** Serves one more ad space beside those of CONFIG. */
    private static void addSpace(String space) {
        // Starts from CONFIG on every call, so a second call drops the space the first one added,
        // and the new space goes first in the list. stagesWithNothingToLoad relies on this to
        // reuse the name nothing with adTypes 2 and then 1.
        DataUtils.getInstance().setDataBean(new Gson().fromJson(
                CONFIG.replace("\"adSpaceList\":[", "\"adSpaceList\":[" + space + ","), DataBean.class));
    }

    /**
     * Runs only the tasks queued on the main looper now; tests whose errors may be posted later
     * use awaitMain, which keeps idling until a condition holds.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps AdNetworks' recording order, so a test can compare the whole sequence with the winner
     * first.
     */
    private static List<String> notices() {
        List<String> notices = new ArrayList<>();
        for (AdNetworks.Notice notice : AdNetworks.notices()) {
            notices.add(notice.toString());
        }
        return notices;
    }

    @Test
    public void normalStageShowsTheFirstFilledSlotByPriorityAfterAFailedOne() {
        // Priorities run upward: ks 3101 (priority 1) fails, and gdt-int (2) fills at 300 and is
        // shown. meishu-int (3) is never tried, despite its higher 900.
        AdNetworks.setError("3101", 4001, "ks has none");
        AdNetworks.setFill("gdt-int", 300);
        AdNetworks.setFill("meishu-int", 900);

        YFInterstitialAd ad = new YFInterstitialAd(ad("normal"), activity, events);
        idle();

        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        // the GDT ad (300) is shown, scaled by the coefficients 50 %
        assertEquals(150, ad.getECpm());
    }

    @Test
    public void biddingShowsTheHighestBidAndSendsLossNoticesToTheOthers() {
        // All four secondStage slots bid. ks 500 wins, and at coefficients 80 getECpm gives 400.
        // The winner hears the runner-up's 300, each loser hears 500, and meishu, which errored,
        // gets no notice.
        AdNetworks.setFill("gdt-bid", 300);
        AdNetworks.setFill("3201", 500);
        AdNetworks.setFill("octopus-bid", 200);
        AdNetworks.setError("meishu-bid", 5001, "meishu has none");

        YFRewardAd ad = new YFRewardAd(ad("bidding"), activity, events);
        idle();

        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        assertEquals(400, ad.getECpm());
        assertEquals(Arrays.asList(
                "kuaishou 3201 win 500 second 300",
                "octopus octopus-bid loss 500 reason 1002 winner KUAISHOU",
                "gdt gdt-bid loss 500 reason 1 adn 2"), notices());
    }

    @Test
    public void failedBiddersHandOnToTheFlowStageWhichWalksItsInfos() {
        // fallthrough bids first (1,2,0). Both bidders fail, so the flow walks its groups:
        // gdt-flow has nothing scripted, and pangle-flow, filled at 700, is the ad shown.
        AdNetworks.setError("gdt-sbid", 6001, "gdt has none");
        AdNetworks.setError("3301", 6002, "ks has none");
        AdNetworks.setFill("pangle-flow", 700);

        YFSplashAd ad = new YFSplashAd(ad("fallthrough"), activity, container, events);
        idle();

        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        // The splash ad's view is attached to the container given to the constructor.
        assertSame(container, AdShows.shownView().getParent());
        // shown, but the ad space gives no permission to read its price
        assertEquals(-1, ad.getECpm());
    }

    @Test
    public void rewardBiddingWinnersGetTheRunnerUpsPriceAndGdtItsOwnUnderItsKey() {
        // octopus 600 outbids 3201 at 500, so its win notice carries the runner-up's 500 rather
        // than its own price.
        AdNetworks.setFill("octopus-bid", 600);
        AdNetworks.setFill("3201", 500);
        AdNetworks.setFill("gdt-bid", 300);
        AdNetworks.setFill("meishu-bid", 100);
        new YFRewardAd(ad("bidding"), activity, events);
        idle();
        assertEquals("octopus octopus-bid win 500 ", notices().get(0));

        // In a second round gdt alone is scripted: its win notice carries its own 700, in a map
        // under expectCostPrice.
        AdNetworks.reset();
        AdNetworks.setFill("gdt-bid", 700);
        new YFRewardAd(ad("bidding"), activity, events);
        idle();
        assertEquals("gdt gdt-bid win 700 {expectCostPrice=700}", notices().get(0));
    }

    @Test
    public void stagesWithNothingToLoadHandOnAndTheLastReportsOnTheMainThread() throws InterruptedException {
        // an empty flow, then a normal stage whose priorities are all 0, then no bidding
        String space = "{\"advertStr\":\"nothing\",\"adTypes\":\"%s\",\"appStrategy\":\"2,0,1\",\"firstSS\":\"0\","
                + "\"firstPriority\":{\"source1\":0},\"firstStage\":{\"source1\":\"gdt-none\"},"
                + "\"thirdStage\":[{\"expect\":1,\"infos\":[]}]}";
        // Adds a marker to seen if onError runs on any thread but the main looper's, so the
        // expected list fails whenever the error arrives off the main thread.
        AdEvents onMain = new AdEvents() {
            @Override
            public void onError(AdError error) {
                if (Looper.myLooper() != Looper.getMainLooper()) seen.add("off the main thread");
                super.onError(error);
            }
        };
        // With 2,0,1 the flow's only group is empty, the single normal slot has priority 0 and is
        // not tried, and there is no secondStage, so loaded is followed by error 1001.
        addSpace(String.format(space, "2"));
        new YFRewardAd(ad("nothing"), activity, onMain);
        // Waits for both events, since the error may be posted after a single idle has finished.
        awaitMain(() -> onMain.seen.size() > 1);
        // Replaces the reward space with a splash space of the same name (adTypes 1).
        addSpace(String.format(space, "1"));
        new YFSplashAd(ad("nothing"), activity, container, events);
        idle();

        assertEquals(Arrays.asList("loaded", "error 1001"), onMain.seen);
        assertEquals(Arrays.asList("loaded", "error 1001"), events.seen);
    }

    @Test
    public void channelsWithNoAdAFailedRenderOrNoCaseFailOverToTheNextSlot() {
        // Priority order: the source5 baidu-splash slot, then ks 3501, which loads with no ad,
        // then pangle-splash, which loads but fails to render. gdt-splash at 300 is the ad shown.
        addSpace("{\"advertStr\":\"splash_none\",\"adTypes\":\"1\",\"appStrategy\":\"0,1,2\",\"firstSS\":\"0\","
                + "\"firstPriority\":{\"source5\":1,\"source3\":2,\"source2\":3,\"source1\":4},"
                + "\"firstStage\":{\"source5\":\"baidu-splash\",\"source3\":\"3501\",\"source2\":\"pangle-splash\","
                + "\"source1\":\"gdt-splash\"}}");
        AdNetworks.setEmpty("3501");
        AdNetworks.setRenderError("pangle-splash", 4002, "render failed");
        AdNetworks.setFill("gdt-splash", 300);
        new YFSplashAd(ad("splash_none"), activity, container, events);
        idle();
        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        assertSame(container, AdShows.shownView().getParent());

        // reward_none starts at the flow (2,0,1), whose only info is on source5, then falls to the
        // normal stage: ks 3502 is empty and gdt-reward shows.
        addSpace("{\"advertStr\":\"reward_none\",\"adTypes\":\"2\",\"appStrategy\":\"2,0,1\",\"firstSS\":\"0\","
                + "\"thirdStage\":[{\"expect\":1,\"infos\":[{\"sign\":\"baidu-flow\",\"sort\":1,\"sourceType\":\"source5\"}]}],"
                + "\"firstPriority\":{\"source3\":1,\"source1\":2},\"firstStage\":{\"source3\":\"3502\",\"source1\":\"gdt-reward\"}}");
        AdNetworks.setEmpty("3502");
        AdNetworks.setFill("gdt-reward", 300);
        // A separate listener keeps the splash events above out of this list.
        AdEvents reward = new AdEvents();
        new YFRewardAd(ad("reward_none"), activity, reward);
        idle();
        assertEquals(Arrays.asList("loaded", "exposure"), reward.seen);
    }

    @Test
    public void whenEveryStageIsUsedUpTheLastNetworkErrorIsReported() {
        // exhausted has one normal slot and no other stage, so this error is the last one, and its
        // code and message reach the listener unchanged.
        AdNetworks.setError("3401", 4040, "no banner");

        new YFBannerAd(ad("exhausted"), activity, container, events);
        idle();

        assertEquals(Arrays.asList("loaded", "error 4040"), events.seen);
        assertEquals("no banner", events.error.getMsg());
    }

    @Test
    public void bannerNormalStageLoadsAnOctopusSlot() {
        addSpace("""
                {"advertStr":"banner_zy","adTypes":"4","appStrategy":"0,1,2","firstSS":"0","coefficients":50,"permissionFlag":1,
                 "firstPriority":{"source6":1},"firstStage":{"source6":"octopus-banner"}}""");
        // 400 at coefficients 50 gives getECpm 200.
        AdNetworks.setFill("octopus-banner", 400);

        YFBannerAd ad = new YFBannerAd(ad("banner_zy"), activity, container, events);
        idle();

        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        assertEquals(200, ad.getECpm());
    }

    @Test
    public void kuaishouLoadsWithNoAdAreFailuresThatTheStagesGoOnFrom() {
        // Empty ks loads count as failures. The banner space has no other slot and ends with error
        // 1; the interstitial moves from 3101 to gdt-int, and 300 at 50 % gives 150.
        AdNetworks.setEmpty("3401");
        AdNetworks.setEmpty("3101");
        AdNetworks.setFill("gdt-int", 300);
        AdEvents banner = new AdEvents();

        new YFBannerAd(ad("exhausted"), activity, container, banner);
        YFInterstitialAd interstitial = new YFInterstitialAd(ad("normal"), activity, events);
        idle();

        assertEquals(Arrays.asList("loaded", "error 1"), banner.seen);
        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        assertEquals(150, interstitial.getECpm());
    }

    @Test
    public void channelsAnswerALoadWithTheLoadedAdsPrice() {
        // The channel classes are called directly with a callback. Prices come back as ints in
        // call order once the looper runs, the meishu string "301.5" as 301.
        AdNetworks.setFill("pangle-int", 700);
        AdNetworks.setFill("pangle-banner", 500);
        AdNetworks.setFill("meishu-int", "301.5");
        AdNetworks.setFill("pangle-draw", 600);
        List<Integer> prices = new ArrayList<>();
        LoadCallback callback = new LoadCallback() {
            @Override
            public void loadSuccess(int ecpm) {
                prices.add(ecpm);
            }

            @Override
            public void loadFailed(AdError error) {
            }
        };

        new CSJInterstitialAd().load(activity, "pangle-int", events, "normal", 100, callback);
        new MSInterstitialAd().load(activity, "meishu-int", events, "normal", callback);
        new CSJBannerAd().load(activity, "pangle-banner", events, "exhausted", 100, callback);
        new CSJDrawAd().load(activity, "pangle-draw", 1, events, 100, "draw", 100, callback);
        idle();

        assertEquals(Arrays.asList(700, 301, 500, 600), prices);
    }

    @Test
    public void stagesThatFailOrThrowTellTheListenerOnTheMainThread() throws InterruptedException {
        // no enabled source in the normal stage; a flow stage whose network fails; one with no infos
        String spaces = """
                {"advertStr":"S_zero","adTypes":"T","appStrategy":"0,1,2","firstSS":"0","coefficients":100,"permissionFlag":1,
                 "firstPriority":{"source1":0},"firstStage":{"source1":"gdt-zero"}},
                {"advertStr":"S_flow","adTypes":"T","appStrategy":"2,0,1","firstSS":"0","coefficients":100,"permissionFlag":1,
                 "thirdStage":[{"expect":1,"infos":[{"sign":"gdt-none","sort":1,"sourceType":"source1"}]}]},
                {"advertStr":"S_noinfo","adTypes":"T","appStrategy":"2,0,1","firstSS":"0","coefficients":100,"permissionFlag":1,
                 "thirdStage":[{"expect":1,"infos":[]}]}""";
        // One template yields three banner spaces (adTypes 4) and three interstitial spaces
        // (adTypes 3) by renaming S_ and substituting T.
        addSpace(spaces.replace("S_", "banner_").replace("\"T\"", "\"4\"") + ","
                + spaces.replace("S_", "interstitial_").replace("\"T\"", "\"3\""));
        AdNetworks.setError("gdt-none", 4050, "gdt has none");
        // Expected for each space: zero and noinfo end in error 1001, the flow spaces in
        // gdt-none's 4050, and the first onError runs on the main looper's thread.
        for (String space : Arrays.asList("banner_zero", "banner_flow", "banner_noinfo",
                "interstitial_zero", "interstitial_flow", "interstitial_noinfo")) {
            // Fresh per space, so threads.get(0) is this space's first error call.
            List<Thread> threads = new ArrayList<>();
            AdEvents listener = new AdEvents() {
                @Override
                public void onError(AdError error) {
                    threads.add(Thread.currentThread());
                    super.onError(error);
                }
            };
            if (space.startsWith("banner")) {
                new YFBannerAd(ad(space), activity, container, listener);
            } else {
                new YFInterstitialAd(ad(space), activity, listener);
            }
            awaitMain(() -> listener.seen.size() == 2);

            assertEquals(space, Arrays.asList("loaded", space.endsWith("flow") ? "error 4050" : "error 1001"),
                    listener.seen);
            assertSame(space, Looper.getMainLooper().getThread(), threads.get(0));
        }
    }

    @Test
    public void constructorsRejectAnEmptyIdAWrongAdTypeAndAMissingInit() {
        List<BiConsumer<String, AdEvents>> ads = Arrays.asList(
                (id, listener) -> new YFSplashAd(ad(id), activity, container, listener),
                (id, listener) -> new YFRewardAd(ad(id), activity, listener),
                (id, listener) -> new YFInterstitialAd(ad(id), activity, listener),
                (id, listener) -> new YFBannerAd(ad(id), activity, container, listener));
        // Each constructor gets an empty id and the read space (adTypes 12), both error 200, then,
        // with init cleared, a valid space, which gives error 201. Init is set back to true at the
        // top because the previous pass left it false.
        for (BiConsumer<String, AdEvents> make : ads) {
            AdEvents listener = new AdEvents();
            AdUtils.setIsInit(true);
            make.accept("", listener);
            make.accept("read", listener);
            AdUtils.setIsInit(false);
            make.accept("normal", listener);
            assertEquals(Arrays.asList("error 200", "error 200", "error 201"), listener.seen);
        }
    }

    @Test
    public void nativeExpressBiddingShowsTheHighestBidAndSendsLossNoticesToTheOthers() {
        // 5201 wins at 500, which gives 250 at coefficients 50. The losers' notices follow from
        // the lowest bid up; meishu's carries 0 and a map, and gdt's names adn null, where the
        // reward bidding above gives adn 2.
        AdNetworks.setFill("gdt-bid", 300);
        AdNetworks.setFill("5201", 500);
        AdNetworks.setFill("octopus-bid", 200);
        AdNetworks.setFill("meishu-bid", 100);

        YFNativeExpressAd ad = new YFNativeExpressAd(ad("express_bid"), activity, container, events);
        idle();

        assertEquals(Arrays.asList("loaded", "exposure"), events.seen);
        assertSame(AdShows.shownView(), container.getChildAt(0));
        assertEquals(250, ad.getECpm());
        // the KS winner learns the runner-up's price; the losers, from the lowest up, the winner's
        assertEquals(Arrays.asList(
                "kuaishou 5201 win 500 second 300",
                "meishu meishu-bid loss 0 {adnId=2, lossReason=1}",
                "octopus octopus-bid loss 500 reason 1002 winner KUAISHOU",
                "gdt gdt-bid loss 500 reason 1 adn null"), notices());
    }

    @Test
    public void nativeExpressFallsThroughAFailedSlotToCsjWhosePriceComesAtShow() {
        // meishu-ne (priority 1) fails and pangle-ne (priority 2) is shown; its 700 gives 350 at
        // coefficients 50.
        AdNetworks.setError("meishu-ne", 5002, "meishu has none");
        AdNetworks.setFill("pangle-ne", 700);

        YFNativeExpressAd ad = new YFNativeExpressAd(ad("express_normal"), activity, container, events);
        idle();
        assertEquals(350, ad.getECpm());
        // Closing the shown ad records close and leaves the container empty.
        AdShows.close();

        assertEquals(Arrays.asList("loaded", "exposure", "close"), events.seen);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeExpressSkipsASlotWithNoChannelAndTheFlowHandsOnOnTheMainThread() throws InterruptedException {
        // With 0,2,1 the normal stage holds only the source5 baidu-ne slot, which is passed over.
        // The flow's gdt-ne-flow then fails with 5003, and the space has no secondStage.
        addSpace("""
                {"advertStr":"express_flow","adTypes":"5","appStrategy":"0,2,1","firstSS":"0","coefficients":100,
                 "firstPriority":{"source5":1},"firstStage":{"source5":"baidu-ne"},
                 "thirdStage":[{"expect":1,"infos":[{"sign":"gdt-ne-flow","sort":1,"sourceType":"source1"}]}]}""");
        AdNetworks.setError("gdt-ne-flow", 5003, "gdt has none");

        new YFNativeExpressAd(ad("express_flow"), activity, container, events);
        awaitMain(() -> events.error != null);

        assertEquals(Arrays.asList("loaded", "error 5003"), events.seen);
        assertSame(Looper.getMainLooper().getThread(), events.errorThread);
    }

    @Test
    public void feedConstructorsCheckTheIdTheInitAndTheAdType() {
        // Empty ids and crossed types (express on adTypes 9, unified on adTypes 5) each give error
        // 200; with init cleared, matching spaces give 201. No looper run follows, yet all six
        // errors are recorded in call order.
        new YFNativeExpressAd(ad(""), activity, container, events);
        new YFNativeUnified(ad(""), activity, container, events);
        new YFNativeExpressAd(ad("unified_bid"), activity, container, events);
        new YFNativeUnified(ad("express_bid"), activity, container, events);
        AdUtils.setIsInit(false);
        new YFNativeExpressAd(ad("express_bid"), activity, container, events);
        new YFNativeUnified(ad("unified_bid"), activity, container, events);

        assertEquals(Arrays.asList("error 200", "error 200", "error 200", "error 200", "error 201", "error 201"),
                events.seen);
    }

    @Test
    public void nativeUnifiedBiddingShowsTheBid() {
        AdNetworks.setFill("gdt-unified-bid", 400);

        YFNativeUnified ad = new YFNativeUnified(ad("unified_bid"), activity, container, events);
        idle();

        // This type reports loaded twice before exposure; 400 at coefficients 50 gives 200.
        assertEquals(Arrays.asList("loaded", "loaded", "exposure"), events.seen);
        assertSame(AdShows.shownView(), container.getChildAt(0));
        assertEquals(200, ad.getECpm());
    }

    @Test
    public void nativeUnifiedStagesThatLoadNothingHandOnAndTheErrorComesOnTheMainThread() throws InterruptedException {
        addSpace("""
                {"advertStr":"unified_flow","adTypes":"9","appStrategy":"0,2,1","firstSS":"0","coefficients":100,
                 "firstPriority":{"source1":0},"firstStage":{"source1":"gdt-unified-n"},
                 "thirdStage":[{"expect":1,"infos":[{"sign":"gdt-unified-flow","sort":1,"sourceType":"source1"}]}]},
                {"advertStr":"unified_no_infos","adTypes":"9","appStrategy":"2,1,0","firstSS":"0","coefficients":100,
                 "thirdStage":[{"expect":1,"infos":[]}]}""");
        AdNetworks.setError("gdt-unified-flow", 9003, "gdt has none");

        // the first stage has no source to try, the flow's one source fails
        new YFNativeUnified(ad("unified_flow"), activity, container, events);
        awaitMain(() -> events.error != null);
        assertSame(Looper.getMainLooper().getThread(), events.errorThread);
        // the flow's groups hold no source
        new YFNativeUnified(ad("unified_no_infos"), activity, container, events);
        // The second space is built only after the first one's error, so the four events keep
        // their order.
        awaitMain(() -> events.seen.size() == 4);

        assertEquals(Arrays.asList("loaded", "error 9003", "loaded", "error 1001"), events.seen);
    }

    @Test
    public void nativeUnifiedRecycleBeforeAnyAdHasLoadedDoesNothing() {
        // Passes if recycle throws nothing when no ad has been loaded.
        new TXNativeUnified().recycle();
    }

    @Test
    public void drawBiddingHandsTheWinnersViewsAndSendsTheLoserALossNotice() {
        AdNetworks.setFill("gdt-draw-bid", 300);
        AdNetworks.setFill("6201", 500);

        // loadAD(2) hands two views to events.drawViews. Binding one places its ad in the
        // container, fires exposure and passes the view back through drawExposed.
        YFDrawAdManager manager = new YFDrawAdManager(ad("draw"), activity, events);
        manager.loadAD(2);
        idle();
        DrawItemView view = events.drawViews.get(0);
        manager.bindADToView(view, container);

        assertEquals(Arrays.asList("loaded 2", "exposure"), events.seen);
        assertEquals(AdType.KS, view.adType);
        assertSame(view, events.drawExposed);
        assertEquals(1, container.getChildCount());
        // ks 500 at coefficients 50 gives 250; the only notice recorded is gdt's loss, with no win
        // notice for ks.
        assertEquals(250, manager.getECpm(view));
        assertEquals(Arrays.asList("gdt gdt-draw-bid loss 500 reason 1 adn null"), notices());
    }

    @Test
    public void drawFallsToCsjWhenEveryBidderFailsAndItsPriceComesAtShow() {
        // Both bidders fail, so the normal stage's pangle-draw at 600 fills the views, and getECpm
        // gives 300 at 50 %. The second view is bound, and its own view becomes the container's
        // child.
        AdNetworks.setError("gdt-draw-bid", 6001, "gdt has none");
        AdNetworks.setError("6201", 6002, "ks has none");
        AdNetworks.setFill("pangle-draw", 600);

        YFDrawAdManager manager = new YFDrawAdManager(ad("draw"), activity, events);
        manager.loadAD(2);
        idle();
        DrawItemView view = events.drawViews.get(1);
        manager.bindADToView(view, container);
        AdShows.click();

        assertEquals(Arrays.asList("loaded 2", "exposure", "click"), events.seen);
        assertEquals(AdType.CSJ, view.adType);
        assertSame(view.getView(activity), container.getChildAt(0));
        assertEquals(300, manager.getECpm(view));
    }

    @Test
    public void drawExposureReportsThePriceOfTheAdShown() throws InterruptedException {
        addSpace("""
                {"advertStr":"draw_normal","adTypes":"6","appStrategy":"0,1,2","firstSS":"0","coefficients":100,
                 "firstPriority":{"source1":1},"firstStage":{"source1":"gdt-draw-n"}}""");
        // Two loads, priced 300 and then 500, each hand views on. Only the first load's view is
        // bound, so the exposure report must carry 300, not 500.
        YFDrawAdManager manager = new YFDrawAdManager(ad("draw_normal"), activity, events);
        AdNetworks.setFill("gdt-draw-n", 300);
        manager.loadAD(1);
        idle();
        AdNetworks.setFill("gdt-draw-n", 500);
        manager.loadAD(1);
        idle();
        // the views of both loads are handed on; the first load's ad is shown
        manager.bindADToView(events.drawViews.get(0), container);

        String adCode = null;
        // Of the reports the server collected, the last one whose comportment is "0" supplies
        // adCode; it must start with the formatted 300 followed by a dash.
        for (Map<String, String> report : server.awaitReports(5, 5000)) {
            if ("0".equals(report.get("comportment"))) adCode = report.get("adCode");
        }
        assertTrue(adCode.startsWith(AdCodeFormatUtil.formatNumToString(300) + "-"));
    }

    @Test
    public void drawFlowFailureHandsOnAndTheErrorComesOnTheMainThread() throws InterruptedException {
        addSpace("""
                {"advertStr":"draw_flow","adTypes":"6","appStrategy":"2,0,1","firstSS":"0","coefficients":100,
                 "thirdStage":[{"expect":1,"infos":[{"sign":"gdt-draw-flow","sort":1,"sourceType":"source1"}]}]}""");
        AdNetworks.setError("gdt-draw-flow", 6003, "gdt has none");

        // draw_flow has only the flow stage, and unlike the other ad types no "loaded" comes
        // before the error.
        new YFDrawAdManager(ad("draw_flow"), activity, events).loadAD(1);
        awaitMain(() -> events.error != null);

        assertEquals(Arrays.asList("error 6003"), events.seen);
        assertSame(Looper.getMainLooper().getThread(), events.errorThread);
    }

    @Test
    public void readRewardReportsAnEmptyIdAndAFailedArticleCall() throws InterruptedException {
        // An empty id is reported as error 202 at once, with no looper run.
        new YFReadRewardAd(ad(""), activity, events);
        assertEquals(Arrays.asList("error 202"), events.seen);

        // the platform knows no such reading channel: the domain call fails, clears the saved
        // jkey and tells the listener
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("_jkey", "old").commit();
        YFReadRewardAd ad = new YFReadRewardAd(ad("read"), activity, events);
        awaitMain(() -> events.seen.size() == 2);
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("_jkey", null));
        assertEquals(Arrays.asList("error 202", "error 203"), events.seen);

        // An article call with an id the server never issued also ends in error 203.
        ad.getArticleRead("never-issued");
        awaitMain(() -> events.seen.size() == 3);
        assertEquals(Arrays.asList("error 202", "error 203", "error 203"), events.seen);
    }
}
