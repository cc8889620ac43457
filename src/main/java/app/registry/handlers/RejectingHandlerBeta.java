/*
 * Rejects every value it is handed, because handle throws the error built for that value and never
 * returns normally. Initializing the class creates the shared INSTANCE, then describes Tagged
 * properties with tags 1 through 5, each in DEFAULT mode.
 */
package app.registry.handlers;

import handling.Handler;
import support.Descriptors;

public final class RejectingHandlerBeta implements Handler {
    /**
     * Shared instance; the int argument is ignored, as both constructors are empty.
     */
    public static final RejectingHandlerBeta INSTANCE = new RejectingHandlerBeta(0);

    // Builds one tagged property descriptor per tag.
    static {
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(1, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(2, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(3, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(4, TagMode.DEFAULT)));
        Descriptors.describe(Descriptors.property(Tagged.class, new TagProperty(5, TagMode.DEFAULT)));
    }

    public RejectingHandlerBeta() {
    }

    public RejectingHandlerBeta(int i) {
    }

    /**
     * The context is never read, and the thrown object must be unchecked, since handle declares no
     * throws clause.
     */
    @Override
    public final void handle(Object value, Object context) {
        // Always fails with the error built for the value.
        throw Descriptors.rejection(value);
    }
}
