/*
 * Holds the options of one ad request: ad id, whether video sound is on, extra key-value data and
 * user id. Values are set through the nested Builder and moved into this object by build(), which
 * exposes them only through getters.
 */
package com.zenriria.ads;

import androidx.annotation.NonNull;

import java.util.Map;

public class YFAdBuilder {

    private String adId; //广告id
    private boolean videoSoundEnable; //是否有声音；
    private Map<String, String> extra; //透传信息
    private String userId; //用户id；用户唯一标识

    /**
     * Only build() calls this. Fields left unset on the builder stay null, or false for
     * videoSoundEnable. The extra map is kept as the same reference, so later changes to it show
     * through.
     */
    private YFAdBuilder(Builder builder) {
        this.adId = builder.adId;
        this.videoSoundEnable = builder.videoSoundEnable;
        this.extra = builder.extra;
        this.userId = builder.userId;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        String adId;
        boolean videoSoundEnable;
        Map<String, String> extra;
        String userId;


        public Builder setAdId(@NonNull String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setVideoSoundEnable(boolean enable) {
            this.videoSoundEnable = enable;
            return this;
        }

        public Builder setRewardExtraData(Map<String, String> extra) {
            this.extra = extra;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public YFAdBuilder build() {
            return new YFAdBuilder(this);
        }
    }
}
