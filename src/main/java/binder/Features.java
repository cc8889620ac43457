/*
 * Declares fixed feature descriptors, each built from a name and a long number. Each one is also
 * wrapped in a one-element array for callers that take a list of features.
 */
package binder;

import connection.FeatureInfo;

public abstract class Features
{
    public static final FeatureInfo CLIENT_TELEMETRY_FEATURE =
            new FeatureInfo( "CLIENT_TELEMETRY", 1L );

    public static final FeatureInfo[] CLIENT_TELEMETRY_FEATURES
            = new FeatureInfo[] { CLIENT_TELEMETRY_FEATURE };

    public static final FeatureInfo MODULE_INSTALL_FEATURE =
            new FeatureInfo( "moduleinstall", 7L );

    public static final FeatureInfo[] MODULE_INSTALL_FEATURES
            = new FeatureInfo[] { MODULE_INSTALL_FEATURE };

}
