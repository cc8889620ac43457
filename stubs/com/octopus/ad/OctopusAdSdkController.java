// Stand-in for the Octopus ad SDK's privacy controller.
package com.octopus.ad;

public abstract class OctopusAdSdkController {
    public abstract String getImei();

    public abstract String getOaid();

    public abstract boolean isCanUsePhoneState();
}
