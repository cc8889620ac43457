package app.barcode;

import core.BaseComponent;

public abstract class ProtoBase extends BaseComponent implements ProtoInterface {
    public static final int DEFAULT_OPTIONS;

    static {
        // Always 0.
        DEFAULT_OPTIONS = 0;
    }

    protected ProtoBase() {
        // Passes null and 0 to BaseComponent.
        super(null, 0);
    }
}
