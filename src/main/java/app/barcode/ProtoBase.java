/*
 * Abstract base that combines RemoteStub with ProtoInterface and fixes DEFAULT_OPTIONS at 0.
 */
package app.barcode;

import binder.RemoteStub;

public abstract class ProtoBase extends RemoteStub implements ProtoInterface {
    public static final int DEFAULT_OPTIONS;

    static {
        DEFAULT_OPTIONS = 0;
    }

    protected ProtoBase() {
        // Passes null and 0 to RemoteStub.
        super(null, 0);
    }
}
