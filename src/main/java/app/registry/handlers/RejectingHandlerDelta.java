/*
 * Rejects every value, because handle throws the error built for it and never returns. Class
 * initialization creates INSTANCE, then describes Tagged properties with tags 1 through 3 in
 * DEFAULT mode.
 */
package app.registry.handlers;

import handling.Handler;
import support.Descriptors;

public final class RejectingHandlerDelta implements Handler {
    public static final RejectingHandlerDelta INSTANCE = new RejectingHandlerDelta(0);

    // Builds one tagged property descriptor per tag.
    static {
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(1, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(2, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(3, TagMode.DEFAULT)));
    }

    public RejectingHandlerDelta() {
    }

    public RejectingHandlerDelta(int i) {
    }

    /**
     * The context is never read; the thrown object must be unchecked, since no throws clause is
     * declared.
     */
    @Override
    public final void handle(Object value, Object context) {
        // Always fails with the error built for the value.
        throw Descriptors.rejection(value);
    }
}
