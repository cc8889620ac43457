// Stand-in for GMS Status (the sign-in service is not rebuilt): holds what ParcelableCreator kind 4 reads.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import connection.ConnectionOutcome;

public final class Status {
    public final int versionCode;
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionOutcome connectionResult;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionOutcome connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
