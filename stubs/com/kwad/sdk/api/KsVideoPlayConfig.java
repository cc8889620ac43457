// Stand-in for the Kuaishou SDK: video play options of a full-screen ad (the stand-in plays no video).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
