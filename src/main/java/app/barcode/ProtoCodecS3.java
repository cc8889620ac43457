/*
 * Registers three ProtoMessage field lists when the class initializes, for fields 1 through 3,
 * each with default number encoding. encode writes nothing and throws whatever
 * ProtoRuntime.unsupported returns for the value.
 */
package app.barcode;

import encoders.ObjectEncoder;
import support.ProtoRuntime;

public final class ProtoCodecS3 implements ObjectEncoder {
  /**
   * Built before the registrations below run.
   */
  public static final ProtoCodecS3 INSTANCE = new ProtoCodecS3(0);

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
  }

  public ProtoCodecS3() {}

  @Override
  public final void encode(Object value, Object ctx) {
    throw ProtoRuntime.unsupported(value);
  }

  public ProtoCodecS3(int unused) {}
}
