/*
 * Opens a reading reward page in the browser in two network steps. The constructor checks the ad
 * space, packs the extra map into a Base64 JSON uid and asks NetWork for a read domain; its token
 * then drives getArticleRead, which fetches the page url and launches it with ACTION_VIEW. The
 * shared preferences keys tk and _jkey carry values between runs, and the _jkey from one article
 * response is sent with the next request. The outcome reaches the listener as onSuccess or as
 * onError with code 202, 200 or 203.
 */
package com.zenriria.ads.webs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.zenriria.DataUtils;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFReadRewardListener;
import com.zenriria.network.ArtReadCallback;
import com.zenriria.network.NetWork;
import com.zenriria.network.ReadCallback;
import com.zenriria.network.bean.DataBean;
import com.zenriria.network.bean.DomainDataBean;
import com.zenriria.network.bean.ReadDataBean;
import com.zenriria.utils.IPTools;
import com.zenriria.utils.SPUtils;
import com.zenriria.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YFReadRewardAd {

    private Activity activity;
    private YFReadRewardListener mListener;
    private String ipAddress;
    private float width;
    private float height;
    private float dpi;
    private String adId;
    /**
     * Taken from the builder's extra map or created new, then given yf_appid and yf_pid; its JSON
     * form becomes uid.
     */
    private Map<String, String> extra;
    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    /**
     * The ad type an ad space must carry for this class to use it.
     */
    private final String advertisementKey = "12";
    private String uid;
    private String token;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;

    public YFReadRewardAd(YFAdBuilder builder, Activity activity, YFReadRewardListener adListener) {
        this.activity = activity;
        this.mListener = adListener;
        ipAddress = IPTools.getIPAddress((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        width = UIUtils.getScreenWidthDp(this.activity);
        height = UIUtils.getScreenHeightDp(this.activity);
        dpi = UIUtils.getDensity(this.activity);

        adId = builder.getAdId();
        extra = builder.getExtra();
        //没有传入额外参数时新建一个
        if (extra == null) {
            extra = new HashMap<>();
        }
        extra.put("yf_appid", DataUtils.getInstance().getDataBean().getRealSource().getSource10());
        // yf_pid is written before adId is checked, so an empty id still lands in the map ahead of
        // the 202 error.
        extra.put("yf_pid", adId);

        // A failed check ends the constructor early, so no network request is made.
        if (TextUtils.isEmpty(adId)) {
            mListener.onError(new AdError(202, "广告位不能为空"));
            return;
        }
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // The space is rejected with error 200 when it is unknown or its type is not 12.
        if (adSpaceListDTO == null || !adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            mListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }
        firstStageDTO = adSpaceListDTO.getFirstStage();

        Gson gsons = new Gson();
        String json = gsons.toJson(extra);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the uid.
        uid = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);

        NetWork.getReadDomain(DataUtils.getInstance().getDataBean().getRealSource().getSource10(),
                uid,
                ipAddress,
                String.valueOf(width),
                String.valueOf(height),
                String.valueOf(dpi), new ReadCallback() {
                    // On failure both stored values are cleared and the listener gets error 203.
                    @Override
                    public void failed() {
                        SPUtils.putSharedPreferences(activity,"tk","");
                        SPUtils.putSharedPreferences(activity,"_jkey","");
                        token = null;
                        mListener.onError(new AdError(203, "未知错误"));
                    }

                    @Override
                    public void success(DomainDataBean domainDataBean) {
                        // A stored tk is never overwritten here, so the first saved token stays in
                        // preferences while the field takes the latest token.
                        String tk=(String)SPUtils.getSharedPreferences(activity,"tk","");
                        if (TextUtils.isEmpty(tk)) {
                            SPUtils.putSharedPreferences(activity,"tk",domainDataBean.getToken());
                        }
                        token = domainDataBean.getToken();
                        getArticleRead(token);
                    }
                });
    }

    /**
     * Reads the stored _jkey plus the screen size, density and uid captured by the constructor, so
     * it depends on the constructor having reached the uid step.
     */
    public void getArticleRead(String token) {
        NetWork.getArticleRead(token,
                (String)SPUtils.getSharedPreferences(activity,"_jkey",""),
                String.valueOf(width),
                String.valueOf(height),
                String.valueOf(dpi),
                uid, new ArtReadCallback() {
                    @Override
                    public void failed() {
                        mListener.onError(new AdError(203, "未知错误"));
                    }

                    @Override
                    public void success(ReadDataBean readDataBean) {
                        // onSuccess fires only once the browser is opened; a failure to parse or
                        // open the url is reported as error 203.
                        SPUtils.putSharedPreferences(activity,"_jkey",readDataBean.getJkey());
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(readDataBean.getUrl()));
                            activity.startActivity(intent);
                            mListener.onSuccess();
                        }catch (Exception e){
                            mListener.onError(new AdError(203, "未知错误"));
                        }

                    }
                });
    }

}
