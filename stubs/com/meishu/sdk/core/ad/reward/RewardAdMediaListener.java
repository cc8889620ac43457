// Stand-in for the Meishu SDK: reward video playback events.
package com.meishu.sdk.core.ad.reward;

public interface RewardAdMediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onSkippedVideo();

    void onVideoError();
}
