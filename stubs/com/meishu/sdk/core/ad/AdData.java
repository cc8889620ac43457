// Stand-in for the Meishu SDK: the data of a loaded ad (its eCPM as text).
package com.meishu.sdk.core.ad;

public class AdData {
    private final String ecpm;

    public AdData(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}
