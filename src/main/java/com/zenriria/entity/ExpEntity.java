package com.zenriria.entity;

import com.zenriria.ads.AdType;

/**
 * The expected eCPM of the ad shown: its price scaled by the ad space's coefficients. The network
 * the callers name is not kept, since nothing reads it.
 */
public class ExpEntity {
    /**
     * The callers pass the price already scaled; no coefficient is applied here.
     */
    private final int eCpm;

    public ExpEntity(int eCpm, AdType adType) {
        this.eCpm = eCpm;
    }

    public int geteCpm() {
        return eCpm;
    }
}
