// Stand-in for the Kuaishou SDK: a loaded self-rendering (native) ad, carrying the price it was filled with.
package com.kwad.sdk.api;

public class KsNativeAd extends AdBase {
    KsNativeAd(String posId, int ecpm) {
        super(posId, ecpm);
    }
}
