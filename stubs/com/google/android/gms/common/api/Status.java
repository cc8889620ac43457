// Stand-in for GMS Status (the sign-in service is not rebuilt): made from what ParcelableCreator kind 4 reads.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import connection.ConnectionOutcome;

public final class Status {
    /**
     * Stores nothing, unlike GMS.
     */
    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionOutcome connectionResult) {
    }
}
