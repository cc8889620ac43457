package com.zenriria.entity;

import com.zenriria.ads.AdType;

/**
 * One bidder's answer in the bidding stage: its price (-1 when it failed), slot id and network.
 */
public class BidEntity {
    /**
     * -1 marks a failed bidder; 0 stays a valid price, since some networks load with 0.
     */
    private final int eCPM;
    private final String adId;
    private final AdType adType;

    public BidEntity(int eCPM, String adId, AdType adType) {
        this.eCPM = eCPM;
        this.adId = adId;
        this.adType = adType;
    }

    public int geteCPM() {
        return eCPM;
    }

    public String getAdId() {
        return adId;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return "BidEntity{eCPM=" + eCPM + ", adId='" + adId + "', adType=" + adType + '}';
    }
}
