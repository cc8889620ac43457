package com.zenriria.utils;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import java.net.Inet4Address;

/**
 * The device's address on its active network.
 */
public class IPTools {

    /**
     * Returns the first IPv4 address of the active network, or its first address of any kind, or
     * null when there is no active network or it has no address.
     */
    public static String getIPAddress(ConnectivityManager manager) {
        LinkProperties properties = manager.getLinkProperties(manager.getActiveNetwork());
        // The isEmpty check keeps the get(0) below from throwing.
        if (properties == null || properties.getLinkAddresses().isEmpty()) {
            return null;
        }
        // IPv4 is preferred, so a link with both kinds reports IPv4 even when IPv6 is listed
        // first.
        for (LinkAddress address : properties.getLinkAddresses()) {
            if (address.getAddress() instanceof Inet4Address) {
                return address.getAddress().getHostAddress();
            }
        }
        return properties.getLinkAddresses().get(0).getAddress().getHostAddress();
    }
}
