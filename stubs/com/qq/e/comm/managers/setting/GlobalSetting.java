// Stand-in for the GDT (Tencent) ad SDK's global settings.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    /**
     * The setting is ignored in this stub.
     */
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
