/*
 * Registers two ProtoMessage field lists when the class initializes, one for field 1 and one for
 * field 2, both with default number encoding. encode writes nothing and throws whatever
 * ProtoRuntime.unsupported returns for the value.
 */
package app.barcode;

import encoders.ObjectEncoder;
import support.ProtoRuntime;

public final class ProtoCodecP2 implements ObjectEncoder {
  public static final ProtoCodecP2 INSTANCE = new ProtoCodecP2(0);

  static {
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(1, NumberEncoding.DEFAULT)));
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(2, NumberEncoding.DEFAULT)));
  }

  public ProtoCodecP2() {}

  @Override
  public final void encode(Object value, Object ctx) {
    throw ProtoRuntime.unsupported(value);
  }

  public ProtoCodecP2(int unused) {}
}
