/*
 * A stateless ValueHandler that rejects every value passed to handle. Initializing the class first
 * builds the shared INSTANCE and then, in textual order, runs the static block, which describes
 * field tag values 1 to 4, each with NumberEncoding.DEFAULT.
 */
package app.registry.handlers;

import encoding.ValueHandler;
import support.FieldSupport;

public final class ThrowingHandlerF implements ValueHandler {
    public static final ThrowingHandlerF INSTANCE = new ThrowingHandlerF(0);

    static {
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
    }

    // Always fails with the error built for the given value.
    @Override
    public final void handle(Object value, Object context) {
        throw FieldSupport.encodingFailure(value);
    }

    public ThrowingHandlerF() {
    }

    /**
     * The int argument is never read, so this matches the no-argument constructor.
     */
    public ThrowingHandlerF(int ignored) {
    }
}
