/*
 * Null-tolerant comparison: identical references, including two nulls, compare as 0, and null
 * sorts before any non-null value.
 */
package app.barcode;

public abstract class ComparableUtil {
    public static int compare(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable != null) {
            return comparable2 == null ? 1 : comparable.compareTo(comparable2);
        }
        return -1;
    }
}
