/*
 * Checks that the NetWork calls send their reports and reads to the local ad-platform server and
 * handle its answers. setUp starts the server, points the zenriria.server property at it and
 * initializes the SDK with appId "yf_read". It then polls until DataUtils holds a data bean,
 * because the reports carry the app's fields from it. Each test then reads what the server
 * recorded, either report field maps or tx callback parameters, or counts failure callbacks when
 * the server answers 503.
 */
package com.zenriria.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.zenriria.AdConfig;
import com.zenriria.DataUtils;
import com.zenriria.YFSdk;
import com.zenriria.network.bean.DomainDataBean;
import com.zenriria.network.bean.ReadDataBean;
import com.zenriria.utils.AdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AdPlatformServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {
    private AdPlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = AdPlatformServer.start();
        System.setProperty("zenriria.server", server.url());
        // the reports carry the app's fields, which initSdk loads
        DataUtils.getInstance().setDataBean(null);
        YFSdk.initSdk(RuntimeEnvironment.getApplication(), new AdConfig.Builder().appId("yf_read").build(),
                new YFSdk.InitCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int errCode, String errMsg) {
                    }
                });
        // Polls for at most 10 s; if no bean arrives, setUp still returns and the report
        // assertions fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (DataUtils.getInstance().getDataBean() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Runs whatever initSdk posted to the main looper; the callbacks above do nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("zenriria.server");
    }

    /**
     * Waits for two reports and picks one by its sign, since their order of arrival is not fixed;
     * gives null when none matches, which the test then asserts against.
     */
    private Map<String, String> reportSigned(String sign) throws InterruptedException {
        List<Map<String, String>> reports = server.awaitReports(2, 10000);
        for (Map<String, String> report : reports) {
            if (sign.equals(report.get("sign"))) {
                return report;
            }
        }
        return null;
    }

    @Test
    public void successReportReachesThePlatformWithItsFields() throws InterruptedException {
        // The first six arguments map to adType "2", comportment "1", footnote, sign, source and
        // advertStr, as asserted below.
        NetWork.reportSuccess(2, 1, "csj_reward", "sign-1", "source2", "slot-1", 120, 7);

        Map<String, String> report = server.awaitReports(1, 10000).get(0);
        assertEquals("1", report.get("handleRes"));
        assertEquals("sign-1", report.get("sign"));
        assertEquals("2", report.get("adType"));
        assertEquals("1", report.get("comportment"));
        assertEquals("csj_reward", report.get("footnote"));
        assertEquals("source2", report.get("source"));
        assertEquals("slot-1", report.get("advertStr"));
        // adCode is "bca-h-" followed by six letters or digits.
        assertTrue(report.get("adCode"), report.get("adCode").matches("bca-h-[0-9A-Za-z]{6}"));
        // The device fields come from the Kuaishou SDK's device id and from the platform Build
        // values, while appStr and appName come from the app's data.
        assertEquals(KsAdSDK.getDid(), report.get("phoneSerial"));
        assertEquals("2", report.get("system"));
        assertEquals(Build.VERSION.RELEASE, report.get("systemVer"));
        assertEquals(Build.MODEL, report.get("phoneModel"));
        assertEquals("yf_read", report.get("appStr"));
        assertEquals("Sunshine Reader", report.get("appName"));
        assertEquals("1", report.get("sdkPackage"));
        assertEquals(AdUtils.getVersion(), report.get("sdkVer"));
    }

    @Test
    public void failReportCarriesTheFailureAndANonPositiveCodeSendsNoAdCode() throws InterruptedException {
        NetWork.reportFail(4, 3, "tx_banner", "sign-fail", "source1", "slot-2", 6000, "no fill");
        // Called with one fewer argument than above, ending in 0; the resulting report has no
        // adCode key at all.
        NetWork.reportSuccess(4, 2, "tx_banner", "sign-zero", "source1", "slot-2", 0);

        Map<String, String> fail = reportSigned("sign-fail");
        assertNotNull(fail);
        assertEquals("2", fail.get("handleRes"));
        // The fail report keeps 6000 as failCode and the text as message, with handleRes "2"
        // against "1" for success.
        assertEquals("6000", fail.get("failCode"));
        assertEquals("no fill", fail.get("message"));
        assertEquals("slot-2", fail.get("advertStr"));
        Map<String, String> zero = reportSigned("sign-zero");
        assertNotNull(zero);
        assertEquals("1", zero.get("handleRes"));
        assertFalse(zero.containsKey("adCode"));
    }

    @Test
    public void txCallbackPostsItsParams() throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("transId", "t-1");
        params.put("advertStr", "slot-3");
        NetWork.txCallback(params);

        // The server records the posted parameters exactly as given, so the two maps compare
        // equal.
        assertEquals(params, server.awaitTxCallbacks(1, 10000).get(0));
    }

    @Test
    public void readingRequestsAnsweredWithAnErrorStatusCallFailed() throws InterruptedException {
        // Every request is answered with status 503 from here on.
        server.answerStatus(503);
        // Counts down once per failed callback, once for the domain read and once for the article
        // read; success callbacks never count.
        CountDownLatch failed = new CountDownLatch(2);
        NetWork.getReadDomain("read-channel-1", "u1", "", "1080", "1920", "3", new ReadCallback() {
            @Override
            public void success(DomainDataBean domainDataBean) {
            }

            @Override
            public void failed() {
                failed.countDown();
            }
        });
        NetWork.getArticleRead("token-1", "", "1080", "1920", "3", "u1", new ArtReadCallback() {
            @Override
            public void success(ReadDataBean readDataBean) {
            }

            @Override
            public void failed() {
                failed.countDown();
            }
        });

        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }
}
