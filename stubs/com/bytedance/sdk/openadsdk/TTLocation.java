// Stand-in for the Pangle (CSJ) ad SDK's location value.
package com.bytedance.sdk.openadsdk;

public class TTLocation implements LocationProvider {
    private final double latitude;
    private final double longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
