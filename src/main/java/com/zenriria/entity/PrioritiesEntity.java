package com.zenriria.entity;

import com.zenriria.ads.AdType;

/**
 * One entry of the normal stage: a network's slot id and its priority (lower is tried first).
 */
public class PrioritiesEntity {
    private final String adId;
    /**
     * Only an ordering key; nothing here checks its range or uniqueness, so ties are left to the
     * caller.
     */
    private final int priority;
    private final AdType adType;

    public PrioritiesEntity(String adId, int priority, AdType adType) {
        this.adId = adId;
        this.priority = priority;
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public int getPriority() {
        return priority;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return "PrioritiesEntity{adId='" + adId + "', priority=" + priority + ", adType=" + adType + '}';
    }
}
