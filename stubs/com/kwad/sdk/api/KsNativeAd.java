// Stand-in for the Kuaishou SDK: a loaded self-rendering (native) ad; the project reads nothing from it.
package com.kwad.sdk.api;

public class KsNativeAd {
    KsNativeAd() {
    }
}
