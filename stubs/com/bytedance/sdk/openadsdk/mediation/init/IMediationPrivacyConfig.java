// Stand-in for the Pangle (CSJ) mediation privacy configuration type.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
