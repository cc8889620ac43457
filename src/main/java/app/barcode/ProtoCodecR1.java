/*
 * Registers four ProtoMessage field lists when the class initializes, for fields 1 through 4, each
 * with default number encoding. encode writes nothing and throws whatever ProtoRuntime.unsupported
 * returns for the value.
 */
package app.barcode;

import encoders.ObjectEncoder;
import support.ProtoRuntime;

public final class ProtoCodecR1 implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance exists before the registrations
   * below run.
   */
  public static final ProtoCodecR1 INSTANCE = new ProtoCodecR1(0);

  static {
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(1, NumberEncoding.DEFAULT)));
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(2, NumberEncoding.DEFAULT)));
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(3, NumberEncoding.DEFAULT)));
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(4, NumberEncoding.DEFAULT)));
  }

  public ProtoCodecR1() {}

  @Override
  public final void encode(Object value, Object ctx) {
    throw ProtoRuntime.unsupported(value);
  }

  public ProtoCodecR1(int unused) {}
}
