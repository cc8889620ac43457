// Stand-in for the Pangle (CSJ) ad SDK's location type.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
