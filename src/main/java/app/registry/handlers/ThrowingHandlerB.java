/*
 * A stateless ValueHandler that rejects every value passed to handle. Class initialization builds
 * INSTANCE first, then describes field tag values 1 and 2, each with NumberEncoding.DEFAULT.
 */
package app.registry.handlers;

import encoding.ValueHandler;
import support.FieldSupport;

public final class ThrowingHandlerB implements ValueHandler {
    public static final ThrowingHandlerB INSTANCE = new ThrowingHandlerB(0);

    static {
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
    }

    // Always fails with the error built for the given value.
    @Override
    public final void handle(Object value, Object context) {
        throw FieldSupport.encodingFailure(value);
    }

    public ThrowingHandlerB() {
    }

    public ThrowingHandlerB(int ignored) {
    }
}
