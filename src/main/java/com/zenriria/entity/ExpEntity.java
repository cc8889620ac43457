package com.zenriria.entity;

import com.zenriria.ads.AdType;

/**
 * The expected eCPM of the ad shown (its price scaled by the ad space's coefficients) and its network.
 */
public class ExpEntity {
    private final int eCpm;
    private final AdType adType;

    public ExpEntity(int eCpm, AdType adType) {
        this.eCpm = eCpm;
        this.adType = adType;
    }

    public int geteCpm() {
        return eCpm;
    }

    public AdType getAdType() {
        return adType;
    }
}
