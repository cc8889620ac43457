/*
 * Encoder singleton that, as the class initialises, runs EncoderSupport.describe and finish for
 * ProtoTag value 1 with NumberEncoding.DEFAULT; encode writes nothing and throws.
 */
package app.barcode;

import encoding.ValueEncoder;
import support.EncoderSupport;

public final class SingleRegistrar implements ValueEncoder {
    public static final SingleRegistrar INSTANCE = new SingleRegistrar(0);

    static {
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(1, NumberEncoding.DEFAULT)));
    }

    public SingleRegistrar() {
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderSupport.encodeFailure(value);
    }

    public SingleRegistrar(int i) {
    }
}
