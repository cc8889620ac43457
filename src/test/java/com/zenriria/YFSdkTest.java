/*
 * Checks YFSdk.initSdk against a local platform server and AdNetworks: which networks start, and
 * which single success or fail code reaches the InitCallback. Outcomes are collected as strings in
 * a synchronized list, which awaitMain polls while it idles the main looper. YFSdk.successNum and
 * the AdUtils init flag are static, so setUp resets both, and the start-failure test resets them
 * again for each round.
 */
package com.zenriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenriria.utils.AdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AdNetworks;
import standin.AdPlatformServer;

@RunWith(RobolectricTestRunner.class)
public class YFSdkTest {
    private AdPlatformServer server;
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Records one entry per callback, so a test can assert that exactly one outcome arrived.
     */
    private final YFSdk.InitCallback callback = new YFSdk.InitCallback() {
        @Override
        public void success() {
            results.add("success");
        }

        @Override
        public void fail(int errCode, String errMsg) {
            results.add("fail " + errCode);
        }
    };

    @Before
    public void setUp() throws IOException {
        server = AdPlatformServer.start();
        System.setProperty("zenriria.server", server.url());
        AdNetworks.reset();
        AdUtils.setIsInit(false);
        // A static count that would carry over from earlier tests; two tests wait on it reaching
        // 4.
        YFSdk.successNum = 0;
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("zenriria.server");
        AdNetworks.reset();
    }

    /**
     * Only the app id varies; the server's answer for it decides which networks start.
     */
    private void init(String appId) {
        YFSdk.initSdk(RuntimeEnvironment.getApplication(), new AdConfig.Builder().appId(appId).build(), callback);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // Returns quietly on timeout, leaving the assertions that follow to fail.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void allFiveNetworksStartOnceAndSuccessComesOnce() throws InterruptedException {
        init("yf_all");
        awaitMain(() -> !results.isEmpty());
        // Runs 5 s of delayed main-looper work, so a late second callback would show up in
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals(Arrays.asList("success"), results);
        assertTrue(AdUtils.isIsInit());
        List<String> starts = AdNetworks.starts();
        // Sorted because the order in which the networks start is not fixed.
        Collections.sort(starts);
        assertEquals(Arrays.asList("gdt gdt-app-1", "kuaishou ks-app-1", "meishu meishu-app-1",
                "octopus octopus-app-1", "pangle pangle-app-1"), starts);
    }

    @Test
    public void readOnlyAppSucceedsWithoutStartingANetwork() throws InterruptedException {
        init("yf_read");
        awaitMain(() -> !results.isEmpty());

        assertEquals(Arrays.asList("success"), results);
        assertTrue(AdUtils.isIsInit());
        assertEquals(0, AdNetworks.starts().size());
    }

    @Test
    public void anErrorStatusOrAnUnreachableServerFailsWith4() throws InterruptedException {
        // A 503 answer and, after close, a server that cannot be reached both end in fail 4.
        server.answerStatus(503);
        init("yf_all");
        awaitMain(() -> !results.isEmpty());
        assertEquals(Arrays.asList("fail 4"), results);

        results.clear();
        server.close();
        init("yf_all");
        awaitMain(() -> !results.isEmpty());
        assertEquals(Arrays.asList("fail 4"), results);
    }

    @Test
    public void answerWithoutDataFailsWith501() throws InterruptedException {
        init("no_such_app");
        awaitMain(() -> !results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals(Arrays.asList("fail 501"), results);
    }

    @Test
    public void aStartFailureReportsTheNetworksCode() throws InterruptedException {
        String[] networks = {AdNetworks.PANGLE, AdNetworks.GDT, AdNetworks.KUAISHOU};
        // Round i makes one network refuse to start, and the expected code is i + 1: PANGLE gives
        // fail 1, GDT fail 2 and KUAISHOU fail 3.
        for (int i = 0; i < networks.length; i++) {
            AdNetworks.reset();
            YFSdk.successNum = 0;
            results.clear();
            AdNetworks.setStartError(networks[i], 40001, "start refused");
            init("yf_all");
            // the other four count their success before the next round
            awaitMain(() -> !results.isEmpty() && YFSdk.successNum == 4);

            assertEquals(networks[i], Arrays.asList("fail " + (i + 1)), results);
        }
    }

    @Test
    public void aStartThatNeverAnswersFailsWith500AfterTheTimeout() throws InterruptedException {
        AdNetworks.setStartSilent(AdNetworks.PANGLE);
        init("yf_all");
        // Four networks succeed and all five were started, yet no outcome arrives while pangle
        // stays silent; after 5 s of main-looper time, fail 500 is reported.
        awaitMain(() -> YFSdk.successNum == 4 && AdNetworks.starts().size() == 5);
        assertEquals(0, results.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Arrays.asList("fail 500"), results);
    }
}
