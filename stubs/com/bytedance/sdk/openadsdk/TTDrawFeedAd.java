// Stand-in for the Pangle (CSJ) SDK: a loaded draw (full-screen video feed) ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(Context context, int ecpm) {
        super(context, ecpm);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
