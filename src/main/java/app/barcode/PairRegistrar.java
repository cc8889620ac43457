/*
 * Encoder singleton whose class initialisation runs EncoderSupport.describe and finish for
 * ProtoTag values 1 and 2, each with NumberEncoding.DEFAULT.
 */
package app.barcode;

import encoding.ValueEncoder;
import support.EncoderSupport;

public final class PairRegistrar implements ValueEncoder {
    public static final PairRegistrar INSTANCE = new PairRegistrar(0);

    static {
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(1, NumberEncoding.DEFAULT)));
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(2, NumberEncoding.DEFAULT)));
    }

    public PairRegistrar() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // Nothing is written; each call ends by throwing what EncoderSupport.encodeFailure returns
        // for value.
        throw EncoderSupport.encodeFailure(value);
    }

    public PairRegistrar(int i) {
    }
}
