/*
 * Holds the constant NONE, set to 0 when the class initializes.
 */
package app.barcode;

public abstract class ClassLoaderHolder {
  public static final int NONE;

  static {
    NONE = 0;
    ClassLoaderHolder.class.getClassLoader();
  }

}
