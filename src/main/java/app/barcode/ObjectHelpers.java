/*
 * Returns the first non-null of two arguments, or throws NullPointerException when both are null.
 */
package app.barcode;

/**
 * Static object utility methods.
 */
public abstract class ObjectHelpers {
  public static Object firstNonNull(Object a, Object b) {
    if (a != null) {
      return a;
    } else if (b != null) {
      return b;
    } else {
      throw new NullPointerException("Both parameters are null");
    }
  }
}
