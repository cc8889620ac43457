// Stand-in for the Pangle (CSJ) mediation SDK: details of a shown ad's price; the stand-in knows only the eCPM.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

public class MediationAdEcpmInfo {
    private final String ecpm;

    MediationAdEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * Always null in this stub; the mediation SDK names the ad network that filled the ad here.
     */
    public String getSdkName() {
        return null;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getSlotId() {
        return null;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getRitType() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public Map<String, String> getCustomData() {
        return null;
    }
}
