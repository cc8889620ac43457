// Stand-in for the Meishu SDK: what one ad request asks for (the stand-in reads the slot id).
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    private final String pid;

    private MsAdSlot(Builder builder) {
        pid = builder.pid;
    }

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private String pid;

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setIsClickToClose(boolean clickToClose) {
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            return this;
        }

        public Builder setFetchCount(int count) {
            return this;
        }

        public Builder setWidth(int widthPx) {
            return this;
        }

        public Builder setHeight(int heightPx) {
            return this;
        }

        public Builder setIsHideSkipBtn(boolean hide) {
            return this;
        }

        public MsAdSlot build() {
            return new MsAdSlot(this);
        }
    }
}
