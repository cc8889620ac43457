/*
 * Registers seven ProtoMessage field lists when the class initializes, for fields 1 through 7,
 * each with default number encoding. encode writes nothing and throws whatever
 * ProtoRuntime.unsupported returns for the value.
 */
package app.barcode;

import encoders.ObjectEncoder;
import support.ProtoRuntime;

public final class ProtoCodecR2 implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance exists before the registrations
   * below run.
   */
  public static final ProtoCodecR2 INSTANCE = new ProtoCodecR2(0);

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
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(6, NumberEncoding.DEFAULT)));
    ProtoRuntime.register(
        ProtoRuntime.fieldsFor(
            ProtoMessage.class, new FieldEntry(7, NumberEncoding.DEFAULT)));
  }

  public ProtoCodecR2() {}

  @Override
  public final void encode(Object value, Object ctx) {
    // There is no path that writes to ctx; every call ends in this throw.
    throw ProtoRuntime.unsupported(value);
  }

  /**
   * Behaves like the no-argument constructor; the int is ignored.
   */
  public ProtoCodecR2(int unused) {}
}
