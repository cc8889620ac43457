package app.barcode;

/** Tests whether two objects have the same nullness and are either null or equal to one another */
public abstract class Equality {
  public static boolean equal(Object a, Object b) {
    // Identity is checked first, so two nulls are equal. A non-null a defers to a.equals.
    return a == b || (a != null && a.equals(b));
  }
}
