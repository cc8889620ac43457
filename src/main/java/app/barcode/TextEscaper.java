package app.barcode;

/** Escapes byte sequences as C-style text with octal escapes for non-printable bytes. */
public abstract class TextEscaper {

  public static String escapeBytes(com.google.crypto.tink.shaded.protobuf.ByteString input) {
    StringBuilder builder = new StringBuilder(input.size());

    for (int i = 0; i < input.size(); i++) {
      byte b = input.byteAt(i);
      switch (b) {
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case '\u000b':
          builder.append("\\v");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\u0007':
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\\':
        case '\'':
        case '"':
          builder.append('\\').append((char) b);
          break;

        default:
          if (b >= 0x20 && b <= 0x7E) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }
}
