/*
 * Two outcomes only: success without data, or failure carrying an AdError.
 */
package com.zenriria.listener;

public interface YFReadRewardListener {
    void onSuccess();

    void onError(AdError error);
}
