/*
 * Throws IllegalStateException carrying the message whenever ok is false.
 */
package app.barcode;

/**
 * State check for iterators.
 */
public abstract class Checks {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
