package app.registry.handlers;

import handling.Handler;
import support.Descriptors;

/**
 * Final and stateless, so INSTANCE can replace any new instance.
 */
public final class RejectingHandlerIota implements Handler {
    public static final RejectingHandlerIota INSTANCE = new RejectingHandlerIota(0);

    // Builds one tagged property descriptor per tag.
    static {
        // Runs once, after INSTANCE is constructed; tags 1 and 2, both DEFAULT.
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(1, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(2, TagMode.DEFAULT)));
    }

    public RejectingHandlerIota() {
    }

    /**
     * The int argument is ignored.
     */
    public RejectingHandlerIota(int i) {
    }

    @Override
    public final void handle(Object value, Object context) {
        // Always fails with the error built for the value.
        throw Descriptors.rejection(value);
    }
}
