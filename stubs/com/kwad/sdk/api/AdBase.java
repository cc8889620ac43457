// Stand-in for the Kuaishou SDK: what its loaded ads share; the price they were filled with, bid and loss notices to standin.AdNetworks.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.AdNetworks;

abstract class AdBase {
    private final String posId;
    private final int ecpm;

    AdBase(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int ecpm, int lossEcpm) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.KUAISHOU, posId, true, ecpm, "second " + lossEcpm));
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.KUAISHOU, posId, false, reason.winEcpm,
                "status " + status + " adn " + reason.adnName + " type " + reason.adnType));
    }
}
