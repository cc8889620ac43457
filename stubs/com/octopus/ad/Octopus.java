// Stand-in for the Octopus ad SDK entry class, init surface (init gives no result).
package com.octopus.ad;

import android.content.Context;

import standin.AdNetworks;

public final class Octopus {
    private Octopus() {
    }

    public static void init(Context context, String appId, OctopusAdSdkController controller) {
        AdNetworks.start(AdNetworks.OCTOPUS, appId);
    }
}
