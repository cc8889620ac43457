/*
 * Registers one ProtoMessage field list, holding field 1 with default number encoding, when the
 * class initializes. encode never writes output; it throws whatever ProtoRuntime.unsupported
 * returns for the value.
 */
package app.barcode;

import encoders.ObjectEncoder;
import support.ProtoRuntime;

public final class ProtoCodecP1 implements ObjectEncoder {
  public static final ProtoCodecP1 INSTANCE = new ProtoCodecP1(0);

  static {
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(1, NumberEncoding.DEFAULT)));
  }

  public ProtoCodecP1() {}

  @Override
  public final void encode(Object value, Object ctx) {
    throw ProtoRuntime.unsupported(value);
  }

  public ProtoCodecP1(int unused) {}
}
