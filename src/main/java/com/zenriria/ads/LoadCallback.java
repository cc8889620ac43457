package com.zenriria.ads;

import com.zenriria.listener.AdError;

/**
 * What a network channel answers to one load: the ad's price, or the network's error.
 */
public interface LoadCallback {
    /**
     * Called once per load with the price; 0 where the network gives none.
     */
    void loadSuccess(int ecpm);

    void loadFailed(AdError error);
}
