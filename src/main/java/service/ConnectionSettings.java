/*
 * A fixed set of reporting settings that ConnectionConfig holds. The constructor copies its five
 * primitive arguments into final fields, so an instance never changes once built.
 */
package service;

import app.parcel.ParcelableCreator;

/** Reporting settings of a connection: version, batch limits and two switches. */
public final class ConnectionSettings {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(9);

    public final int version;
    /**
     * No range check is made on this period or on the batch limit; whatever the caller passes is
     * kept.
     */
    public final int batchPeriodMillis;
    public final int maxMethodInvocationsInBatch;
    public final boolean methodInvocationTelemetryEnabled;
    public final boolean methodTimingTelemetryEnabled;

    public ConnectionSettings(int version, int batchPeriodMillis, int maxMethodInvocationsInBatch, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled) {
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
    }
}
