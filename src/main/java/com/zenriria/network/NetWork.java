/*
 * Wraps the app's HTTP calls to a reading service and an ad service on top of the shared
 * OkHttpUtil client. The reading calls build a query or JSON map from the caller's user and screen
 * values, parse the reply with Gson into a BaseResponse, and hand its data or a failure to the
 * given callback. A reply code other than 0 counts as a failure. The report calls fill a map with
 * ad event fields, then report adds device and app fields and posts it without telling the caller
 * how it went. Every request is asynchronous, so each method returns before its callback runs.
 */
package com.zenriria.network;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwad.sdk.api.KsAdSDK;
import com.zenriria.utils.SdkUtils;
import com.zenriria.DataUtils;
import com.zenriria.network.bean.BaseResponse;
import com.zenriria.network.bean.DataBean;
import com.zenriria.network.bean.DomainDataBean;
import com.zenriria.network.bean.ReadDataBean;
import com.zenriria.utils.AdCodeFormatUtil;
import com.zenriria.utils.AdUtils;
import com.zenriria.utils.RandomCodeUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 广告及阅读相关网络请求
public class NetWork {
    /**
     * This is an instance field, so getInitData needs a NetWork object while every other method is
     * static; the app key is appended straight after appStr=.
     */
    private String base_url = "https://api.adplatform.example/api/getCache/listAdvert?appStr=";
    private static String tx_callback = "https://api.adplatform.example/api/adver/callback/txCallBackSupplement";
    private static String report_url = "https://api.adplatform.example/api/callback/save";

    // 获取阅读配置
    public static void getArticleRead(String tk, String jkey, String sw, String sh, String dp ,String uid, final ArtReadCallback callback) {
        // The map that mapOf returns must accept put, since the next lines add to it. An empty
        // jkey leaves _jkey out of the query, sw, sh and dp are always sent, and scheme is fixed
        // to 1.
        Map<String, String> map = SdkUtils.mapOf("tk", tk,"uid",uid);
        if (!TextUtils.isEmpty(jkey)) {
            map.put("_jkey", jkey);
        }
        map.put("sw", sw);
        map.put("sh", sh);
        map.put("dp", dp);
        map.put("scheme", "1");
        // doGet turns each map entry into an encoded query parameter on this URL.
        OkHttpUtil.getInstance().doGet("https://www.reader.example//api/channel/getArticleRead", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Callbacks run on an OkHttp worker thread, not the main thread. A non-2xx
                // response calls failed.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    // The anonymous TypeToken subclass keeps the generic ReadDataBean argument, so
                    // Gson can build data as that type instead of a generic map.
                    BaseResponse<ReadDataBean> baseResponse = new Gson().fromJson(json, new TypeToken<BaseResponse<ReadDataBean>>() {
                    }.getType());
                    // Only code 0 passes data on; any other code reaches the caller as a bare
                    // failed call with no detail.
                    if (baseResponse.code == 0) {
                        callback.success(baseResponse.data);
                    } else {
                        callback.failed();
                    }
                } else {
                    callback.failed();
                }
            }
        });
    }


    // 获取阅读域名
    public static void getReadDomain(String cid, String uid, String ip, String sw, String sh, String dp, final ReadCallback callback) {
        // The reply is handled the same way as in getArticleRead, but the fields go as a JSON body
        // through doPost instead of as query parameters.
        Map<String, String> map = SdkUtils.mapOf("cid", cid, "uid", uid);
        map.put("ip", ip);
        map.put("sw", sw);
        map.put("sh", sh);
        map.put("dp", dp);
        OkHttpUtil.getInstance().doPost("https://www.reader.example//api/channel/getReadDomain", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    BaseResponse<DomainDataBean> baseResponse = new Gson().fromJson(json, new TypeToken<BaseResponse<DomainDataBean>>() {
                    }.getType());
                    if (baseResponse.code == 0) {
                        callback.success(baseResponse.data);
                    } else {
                        callback.failed();
                    }
                } else {
                    callback.failed();
                }
            }
        });
    }

    /**
     * Shared by reportFail and every reportSuccess overload. It adds device, system and app fields
     * to the caller's map in place, so a same-named key set by a caller is overwritten; system is
     * always 2 and sdkPackage is always 1.
     */
    private static void report(final Map<String, String> params) {
        params.put("phoneSerial", KsAdSDK.getDid());
        params.put("system", "2");
        params.put("systemVer", Build.VERSION.RELEASE);
        params.put("phoneModel", AdUtils.getDeviceModel());
        // appStr and appName are read from the DataBean that DataUtils holds, so that bean must
        // already be set when any report is made.
        params.put("appStr", DataUtils.getInstance().getDataBean().getAppStr());
        params.put("appName", DataUtils.getInstance().getDataBean().getAppName());
        params.put("sdkPackage", "1");
        params.put("sdkVer", AdUtils.getVersion());
        // The post is fire and forget: a network failure is dropped, and a successful body is read
        // only so it is consumed, so nothing reaches the caller.
        OkHttpUtil.getInstance().doPost(report_url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    response.body().string();
                }
            }
        });
    }

    //handleRes为2表示失败，message为失败信息
    public static void reportFail(int adType, int comportment, String footnote, String sign, String source, String advertStr, int failCode, String message) {

        // handleRes 2 marks a failure. failCode and message are sent in addition to the fields of
        // the plain success report.
        Map<String, String> map = SdkUtils.mapOf("handleRes", "2", "sign", sign);
        map.put("adType", String.valueOf(adType));
        map.put("comportment", String.valueOf(comportment));
        map.put("failCode", String.valueOf(failCode));
        map.put("message", message);
        map.put("footnote", footnote);
        map.put("source", source);
        map.put("advertStr", advertStr);
        report(map);
    }

    //handleRes为1表示成功
    public static void reportSuccess(int adType, int comportment, String footnote, String sign, String source, String advertStr) {
        // This plain success report has the same fields as the failure report, minus failCode and
        // message, and it has no adCode.
        Map<String, String> map = SdkUtils.mapOf("handleRes", "1", "sign", sign);
        map.put("adType", String.valueOf(adType));
        map.put("comportment", String.valueOf(comportment));
        map.put("footnote", footnote);
        map.put("source", source);
        map.put("advertStr", advertStr);
        report(map);
    }

    //成功上报，eCpm大于0时附带adCode
    public static void reportSuccess(int adType, int comportment, String footnote, String sign, String source, String advertStr, int eCpm) {
        Map<String, String> map = SdkUtils.mapOf("handleRes", "1", "sign", sign);
        map.put("adType", String.valueOf(adType));
        map.put("comportment", String.valueOf(comportment));
        map.put("footnote", footnote);
        map.put("source", source);
        map.put("advertStr", advertStr);
        // No adCode is sent when eCpm is zero or negative.
        if (eCpm > 0) map.put("adCode", AdCodeFormatUtil.formatNumToString(eCpm));
        report(map);
    }

    //成功上报，adCode由两个编码和6位随机字符组成
    public static void reportSuccess(int adType, int comportment, String footnote, String sign, String source, String advertStr, int eCpm, int pmCode) {
        // With eCpm 0 this map matches the six-argument reportSuccess, whatever pmCode is.
        Map<String, String> map = SdkUtils.mapOf("handleRes", "1", "sign", sign);
        map.put("adType", String.valueOf(adType));
        map.put("comportment", String.valueOf(comportment));
        map.put("footnote", footnote);
        map.put("source", source);
        map.put("advertStr", advertStr);
        // adCode is added only when eCpm is positive; pmCode is formatted without its own check. The
        // value has the form code1-code2-random, with 6 random characters at the end.
        if (eCpm > 0)
            map.put("adCode", AdCodeFormatUtil.formatNumToString(eCpm) + "-" + AdCodeFormatUtil.formatNumToString(pmCode) + "-" + RandomCodeUtil.randomAscii(6));
        report(map);
    }


    //补充回调上报
    public static void txCallback(final Map<String, String> param) {
        // The caller's map is posted as JSON unchanged, without the device and app fields that
        // report adds, and the result is ignored the same way.
        OkHttpUtil.getInstance().doPost(tx_callback, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    response.body().string();
                }
            }
        });
    }

    // 获取初始化数据
    public void getInitData(String appStr, final ResultCallback callback) {
        // appStr is joined to base_url as it is, so it should already be encoded for the appStr
        // query value.
        OkHttpUtil.getInstance().doGet(base_url + appStr, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts end here; OkHttpUtil sets a 30 second limit for
                // connecting and for reading.
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response goes to onFailed, whereas every 2xx answer reaches onData.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    BaseResponse<DataBean> baseResponse = new Gson().fromJson(json, new TypeToken<BaseResponse<DataBean>>() {
                    }.getType());
                    // An error code passes no data, so onData receives null, as it does for an
                    // answer without data.
                    DataBean dataBean = baseResponse.code == 0 ? baseResponse.getData() : null;
                    callback.onData(dataBean);
                } else {
                    callback.onFailed();
                }
            }
        });
    }
}
