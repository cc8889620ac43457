/*
 * A stateless ValueHandler that rejects every value passed to handle. Class initialization builds
 * INSTANCE, then describes field tag value 1 with NumberEncoding.DEFAULT.
 */
package app.registry.handlers;

import encoding.ValueHandler;
import support.FieldSupport;

public final class ThrowingHandlerO implements ValueHandler {
    public static final ThrowingHandlerO INSTANCE = new ThrowingHandlerO(0);

    static {
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
    }

    // Always fails with the error built for the given value.
    @Override
    public final void handle(Object value, Object context) {
        throw FieldSupport.encodingFailure(value);
    }

    public ThrowingHandlerO() {
    }

    public ThrowingHandlerO(int ignored) {
    }
}
