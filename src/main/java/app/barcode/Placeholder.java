/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.barcode;

public abstract class Placeholder {
}
