// Stand-in for a Meishu ad SDK internal (renamed): a() is its reward ad's step that CallbackDispatcher runs on the web view's
// callback; it does nothing here.
package com.meishu.sdk.meishu_ad.reward;

public final class i_2 {
    public static void a(i_2 target, boolean value) {
    }
}
