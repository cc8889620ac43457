// Stand-in for the Kuaishou ad SDK's init configuration.
package com.kwad.sdk.api;

public final class SdkConfig {
    private final String appId;
    private final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        initCallback = builder.initCallback;
    }

    public String getAppId() {
        return appId;
    }

    public KsInitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        private String appId;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        /**
         * This stub drops the controller. The real SDK asks it before reading device data.
         */
        public Builder customController(KsCustomController controller) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
