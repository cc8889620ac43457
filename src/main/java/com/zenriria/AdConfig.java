/*
 * Holds the settings passed to YFSdk.initSdk: the AdController that answers the ad platforms'
 * privacy questions, the app id used to fetch init data, and the init timeout in milliseconds.
 * Instances are immutable and can only be made through Builder, whose build copies the builder's
 * current fields.
 */
package com.zenriria;

import androidx.annotation.NonNull;

public class AdConfig {
    private final AdController adController;
    private final String appId;
    private final long timeoutDuration; // 默认超时时间 5000 毫秒

    private AdConfig(Builder builder) {
        this.adController = builder.adController;
        this.appId = builder.appId;
        this.timeoutDuration = builder.timeoutDuration;
    }

    // Getters
    public AdController adController() {
        return adController;
    }

    public String appId() {
        return appId;
    }

    public long timeoutDuration() {
        return timeoutDuration;
    }
    // Builder class
    public static class Builder {
        AdController adController;
        String appId;
        /**
         * Used when setTimeout is never called; YFSdk posts its timeout task after this many
         * milliseconds.
         */
        long timeoutDuration = 5000;

        public Builder adController(AdController adController) {
            this.adController = adController;
            return this;
        }

        public Builder appId(@NonNull String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTimeout(long timeoutDuration) {
            this.timeoutDuration = timeoutDuration;
            return this;
        }
        /**
         * Performs no validation, so a missing appId or adController reaches YFSdk as null.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
