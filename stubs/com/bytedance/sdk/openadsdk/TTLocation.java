// Stand-in for the Pangle (CSJ) ad SDK's location value.
package com.bytedance.sdk.openadsdk;

public class TTLocation implements LocationProvider {
    public TTLocation(double latitude, double longitude) {
    }
}
