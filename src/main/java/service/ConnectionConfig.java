/*
 * Immutable holder that pairs nested ConnectionSettings with per-method filters. The constructor
 * stores every argument as given, with no checks on the lists or the limit.
 */
package service;

import app.parcel.ParcelableCreator;

/** How a connection reports its use: the settings and the methods included or excluded. */
public final class ConnectionConfig {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(11);

    public final ConnectionSettings settings;
    public final boolean methodInvocationTelemetryEnabled;
    public final boolean methodTimingTelemetryEnabled;
    /**
     * The array is stored by reference, not copied, so later writes to the array that was passed
     * in show through this field.
     */
    public final int[] methodInvocationMethodKeyAllowlist;
    public final int maxMethodInvocationsLogged;
    public final int[] methodInvocationMethodKeyDisallowlist;

    public ConnectionConfig(ConnectionSettings settings, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int[] methodInvocationMethodKeyAllowlist, int maxMethodInvocationsLogged, int[] methodInvocationMethodKeyDisallowlist) {
        // These two telemetry switches are separate from the ones inside settings, and nothing in
        // this class keeps them in step.
        this.settings = settings;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }
}
