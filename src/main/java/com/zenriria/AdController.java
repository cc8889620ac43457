package com.zenriria;

import android.location.Location;

/**
 * The host app's privacy answers, handed to every ad network through AdConfig. A subclass
 * overrides what it restricts or supplies; the rest allow use and supply nothing.
 */
public abstract class AdController {
    /**
     * Returns true unless a subclass overrides it, like the permission checks below.
     */
    public boolean alist() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    /**
     * Null means nothing is supplied; every getter below defaults to null.
     */
    public Location getLocation() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }
}
