/*
 * Encoder singleton whose class initialisation passes ProtoTag values 1 through 5, each with
 * NumberEncoding.DEFAULT, through EncoderSupport.describe and then EncoderSupport.finish.
 */
package app.barcode;

import encoding.ValueEncoder;
import support.EncoderSupport;

public final class QuintRegistrar implements ValueEncoder {
    /**
     * Static initialisers run in textual order, so this instance exists before the tag
     * descriptions below are made.
     */
    public static final QuintRegistrar INSTANCE = new QuintRegistrar(0);

    static {
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(1, NumberEncoding.DEFAULT)));
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(2, NumberEncoding.DEFAULT)));
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(3, NumberEncoding.DEFAULT)));
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(4, NumberEncoding.DEFAULT)));
        EncoderSupport.finish(EncoderSupport.describe(ProtoTag.class, new ProtoTagValue(5, NumberEncoding.DEFAULT)));
    }

    public QuintRegistrar() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // Encoding is never performed here; each call throws the failure that
        // EncoderSupport.encodeFailure builds for value.
        throw EncoderSupport.encodeFailure(value);
    }

    public QuintRegistrar(int i) {
    }
}
