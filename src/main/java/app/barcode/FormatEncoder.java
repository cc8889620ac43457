/*
 * Encodes a FormatInfo by adding its format value to the ObjectEncoderContext under one descriptor
 * named "format". The descriptor is built once, during class initialization, from field 1 of
 * ProtoMessage with default number encoding. Callers share INSTANCE.
 */
package app.barcode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;
import java.util.HashMap;
import support.ProtoRuntime;

/**
 * Encodes the format field of a {@link FormatInfo}.
 */
public final class FormatEncoder implements ObjectEncoder {
  public static final FormatEncoder INSTANCE = new FormatEncoder(0);

  public static final FieldDescriptor FORMAT_FIELD;

  public FormatEncoder() {}

  @Override  public final void encode(Object value, Object ctx)
      throws IOException {
    // Both casts throw ClassCastException when value or ctx has another type.
    FormatInfo info = (FormatInfo) value;
    ((ObjectEncoderContext) ctx).add(FORMAT_FIELD, info.format);
  }

  static {
    HashMap fields = ProtoRuntime.fieldsFor(
        ProtoMessage.class, new FieldEntry(1, NumberEncoding.DEFAULT));
    FORMAT_FIELD = new FieldDescriptor("format", ProtoRuntime.protoOptions(fields));
  }

  public FormatEncoder(int unused) {}
}
