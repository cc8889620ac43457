// Stand-in for the Kuaishou SDK: why a loaded ad was not shown (the auction's winner and its price).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public String adnName;
    public int adnType;
    public int winEcpm;

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public void setAdnType(int adnType) {
        this.adnType = adnType;
    }

    public void setWinEcpm(int winEcpm) {
        this.winEcpm = winEcpm;
    }
}
