/*
 * Static helpers for ad setup: a fixed version string, a process-wide init flag, device brand and
 * model from android.os.Build, and a builder for LoadAdParams.
 */
package com.zenriria.utils;

import android.os.Build;

import androidx.annotation.NonNull;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;

public class AdUtils {


    private final static String version = "1.1.3";
    /**
     * Static and unsynchronized. It starts false and changes only through setIsInit.
     */
    private static boolean isInit = false;
    public static boolean isIsInit() {
        return isInit;
    }
    public static void setIsInit(boolean isInit) {
        AdUtils.isInit = isInit;
    }


    /**
     * 获取版本号
     */
    public static String getVersion() {
        return version;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }


    @NonNull
    public static LoadAdParams getLoadAdParams(String customKey) {
        // Each call builds a new map and params object, so callers never share them. The key is
        // sent under "custom_key".
        HashMap<String, String> map = new HashMap<>();
        map.put("custom_key", customKey);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(map);
        return loadAdParams;
    }

}
