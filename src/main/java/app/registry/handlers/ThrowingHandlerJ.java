/*
 * A stateless ValueHandler that rejects every value passed to handle. Initializing the class first
 * builds the shared INSTANCE and then, in textual order, runs the static block, which describes
 * field tag values 1 to 5, each with NumberEncoding.DEFAULT.
 */
package app.registry.handlers;

import encoding.ValueHandler;
import support.FieldSupport;

public final class ThrowingHandlerJ implements ValueHandler {
    public static final ThrowingHandlerJ INSTANCE = new ThrowingHandlerJ(0);

    static {
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        FieldSupport.describe(FieldSupport.withProperty(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
    }

    // Always fails with the error built for the given value.
    @Override
    public final void handle(Object value, Object context) {
        throw FieldSupport.encodingFailure(value);
    }

    public ThrowingHandlerJ() {
    }

    /**
     * The int argument is never read; INSTANCE is built through this overload, identical to the
     * no-argument one.
     */
    public ThrowingHandlerJ(int ignored) {
    }
}
