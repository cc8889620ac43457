/*
 * Gathers what a client sends when asking for a service into one object whose fields the
 * constructor sets once. The references it keeps are the caller's own, with no copying or
 * validation.
 */
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import connection.FeatureInfo;

/** A client's request for a service, written by ParcelableCreator.writeToParcel and read back by its kind 12. */
public final class ServiceRequest {
    /**
     * One zero-length array shared by every user, for a request that asks for no scopes; having no
     * elements, it cannot be changed.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    /**
     * The same kind of shared empty value, for requests without client or API features.
     */
    public static final FeatureInfo[] DEFAULT_FEATURES = new FeatureInfo[0];

    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String callingPackage;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final FeatureInfo[] clientFeatures;
    public final FeatureInfo[] apiFeatures;
    public final boolean supportsConnectionInfo;
    public final int requestId;
    public final boolean requestingTelemetry;
    public final String attributionTag;

    /**
     * Every argument, null included, is stored as passed. The default arrays are not substituted
     * here, so a caller that wants them must pass them.
     */
    public ServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder binder, Scope[] scopes,
            Bundle extras, Account account, FeatureInfo[] clientFeatures, FeatureInfo[] apiFeatures,
            boolean supportsConnectionInfo, int requestId, boolean requestingTelemetry, String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.clientFeatures = clientFeatures;
        this.apiFeatures = apiFeatures;
        this.supportsConnectionInfo = supportsConnectionInfo;
        this.requestId = requestId;
        this.requestingTelemetry = requestingTelemetry;
        this.attributionTag = attributionTag;
    }
}
