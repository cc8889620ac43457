// Stand-in for the Meishu ad SDK's init configuration and privacy controller.
package com.meishu.sdk.core;

import android.location.Location;

public final class MSAdConfig {
    private final String appId;

    private MSAdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This stub drops the controller, so it is never asked. The real SDK consults it for
         * device data.
         */
        public Builder customController(CustomController controller) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int confirm) {
            return this;
        }

        public MSAdConfig build() {
            return new MSAdConfig(appId);
        }
    }

    public abstract static class CustomController {
        public abstract boolean isCanUseWifiState();

        public abstract String getDevImei();

        public abstract String getOaid();

        public abstract String getAndroidId();

        public abstract boolean isCanUseLocation();

        public abstract Location getLocation();

        public abstract boolean isCanUsePhoneState();

        public abstract boolean isCsjUsePhoneState();

        public abstract String getMacAddress();

        public abstract boolean canReadInstalledPackages();

        public abstract boolean isCanUseAndroidId();

        public boolean isCanUseImsi() {
            return true;
        }
    }
}
