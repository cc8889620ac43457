package app.registry.handlers;

import handling.Handler;
import support.Descriptors;

/**
 * Final and stateless; INSTANCE behaves like any new instance.
 */
public final class RejectingHandlerUpsilon implements Handler {
    public static final RejectingHandlerUpsilon INSTANCE = new RejectingHandlerUpsilon(0);

    // Builds one tagged property descriptor per tag.
    static {
        // Runs once, after INSTANCE exists; only tag 1 is described.
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(1, TagMode.DEFAULT)));
    }

    public RejectingHandlerUpsilon() {
    }

    /**
     * Argument ignored.
     */
    public RejectingHandlerUpsilon(int i) {
    }

    @Override
    public final void handle(Object value, Object context) {
        // Always fails with the error built for the value.
        throw Descriptors.rejection(value);
    }
}
