package service;

import android.os.Bundle;

import connection.FeatureInfo;

/** What a service tells a client on connecting: extras, the features it offers, a code and its config. */
public final class ConnectionInfo {
    /**
     * Fields start as null or 0 until someone assigns them.
     */
    public Bundle extras;
    public FeatureInfo[] features;
    public int code;
    public ConnectionConfig config;
}
