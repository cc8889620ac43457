// Stand-in for a Meishu ad SDK internal (renamed): its web view's callback with a boolean.
package com.meishu.sdk.core.webview;

public final class f {
    public interface a_2 {
        void a(boolean value);
    }
}
