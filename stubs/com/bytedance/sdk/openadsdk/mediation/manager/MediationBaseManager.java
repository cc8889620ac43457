// Stand-in for the Pangle (CSJ) mediation SDK: the price of the ad loaded and shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(int ecpm) {
        showEcpm = new MediationAdEcpmInfo(String.valueOf(ecpm));
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** The best loaded ad's price: the stand-in loads one ad, the one it shows. */
    public MediationAdEcpmInfo getBestEcpm() {
        return showEcpm;
    }
}
