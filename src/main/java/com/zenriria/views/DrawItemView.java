/*
 * Wraps one draw-style ad from one of three SDKs, tagged by AdType, with an optional eCPM value.
 * Each constructor sets adType and one ad field and leaves the other two null. Callers must pass
 * the AdType that matches the ad given, because getView and render read only the field that adType
 * selects.
 */
package com.zenriria.views;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.kwad.sdk.api.KsDrawAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zenriria.ads.AdType;

public class DrawItemView {

    public AdType adType;
    public TTDrawFeedAd csjDrawAd;
    public KsDrawAd ksDrawAd;
    public NativeExpressADView txDrawAd;

    /**
     * Stays 0 when a constructor without an eCpm argument is used, until seteCpm is called.
     */
    private int eCpm;

    public int geteCpm() {
        return eCpm;
    }

    public void seteCpm(int eCpm) {
        this.eCpm = eCpm;
    }

    public DrawItemView(AdType adType, TTDrawFeedAd csjDrawAd) {
        this.adType = adType;
        this.csjDrawAd = csjDrawAd;
    }

    public DrawItemView(AdType adType, TTDrawFeedAd csjDrawAd,int eCpm) {
        this.adType = adType;
        this.csjDrawAd = csjDrawAd;
        this.eCpm = eCpm;
    }

    public DrawItemView(AdType adType, KsDrawAd ksDrawAd) {
        this.adType = adType;
        this.ksDrawAd = ksDrawAd;
    }

    public DrawItemView(AdType adType, KsDrawAd ksDrawAd,int eCpm) {
        this.adType = adType;
        this.ksDrawAd = ksDrawAd;
        this.eCpm = eCpm;
    }

    public DrawItemView(AdType adType, NativeExpressADView txDrawAd) {
        this.adType = adType;
        this.txDrawAd = txDrawAd;
    }

    public DrawItemView(AdType adType, NativeExpressADView txDrawAd,int eCpm) {
        this.adType = adType;
        this.txDrawAd = txDrawAd;
        this.eCpm = eCpm;
    }

    public View getView(Context context){
        // A null adType throws NullPointerException at the switch. The final return null is
        // reached only for an AdType value not listed here.
        switch (adType){
            case CSJ:
                return csjDrawAd.getAdView();
            case KS:
                return ksDrawAd.getDrawView(context);
            case TX:
                // The express view object is itself the View, so the context is not used for this
                // case.
                return txDrawAd;
        }
        return null;
    }

    /**
     * Only TX ads get an explicit render call; for CSJ and KS this method does nothing.
     */
    public void render(){
        switch (adType){
            case CSJ:
                break;
            case KS:
                break;
            case TX:
                txDrawAd.render();
                break;
        }
    }

}
