package app.barcode;

/** Checks for UTF-8 bytes. */
public abstract class Utf8Checks {
  /**
   * 0xBF is -65 and yields false. 0xC0 is -64 and yields true.
   */
  public static boolean isNotContinuation(byte b) {
    // Continuation bytes are -128..-65 as signed bytes.
    return b > -65;
  }
}
