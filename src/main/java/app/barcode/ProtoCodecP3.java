/*
 * Registers five ProtoMessage field lists when the class initializes, for fields 1 through 5, each
 * with default number encoding. encode writes nothing and throws whatever ProtoRuntime.unsupported
 * returns for the value.
 */
package app.barcode;

import encoders.ObjectEncoder;
import support.ProtoRuntime;

public final class ProtoCodecP3 implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance exists before the registrations
   * below run.
   */
  public static final ProtoCodecP3 INSTANCE = new ProtoCodecP3(0);

  static {
    // Each field gets its own fieldsFor list and register call, in ascending field order.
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
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(5, NumberEncoding.DEFAULT)));
  }

  public ProtoCodecP3() {}

  @Override
  public final void encode(Object value, Object ctx) {
    throw ProtoRuntime.unsupported(value);
  }

  public ProtoCodecP3(int unused) {}
}
