// Stand-in for the Kuaishou SDK: video play options of a banner (the stand-in plays no video).
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
