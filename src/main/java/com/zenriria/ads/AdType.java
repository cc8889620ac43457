package com.zenriria.ads;

/**
 * The ad networks; the advertisement key of each is the source number the ad platform's
 * configuration gives it (source1 TX, source2 CSJ, source3 KS, source5 BD, source6 ZY,
 * source8 SIGMOB, source9 MS).
 */
public enum AdType {
    TX(1),
    CSJ(2),
    KS(3),
    BD(5),
    ZY(6),
    SIGMOB(8),
    MS(9);

    /**
     * Also sent, as a string, as the source in every report each native wrapper makes.
     */
    private final int advertisementKey;

    AdType(int advertisementKey) {
        this.advertisementKey = advertisementKey;
    }

    public int getAdvertisementKey() {
        return advertisementKey;
    }
}
