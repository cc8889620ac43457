/*
 * Range checks for single indexes and sub-ranges, each failure worded by outOfBoundsMessage.
 */
package checks;

/**
 * Index checks that throw IndexOutOfBoundsException with a message naming the bad index.
 */
public final class IndexChecks {
    private IndexChecks() {
    }

    /**
     * Accepts 0 to size - 1, so size 0 rejects all; index 3 with size 3 throws "index (3) is out
     * of range for size 3".
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"));
        }
        return index;
    }

    /**
     * Start is tested first; an empty range with start == end == size passes.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(start, size, "start index"));
        }
        if (end < start || end > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(end, size, "end index"));
        }
    }

    public static String outOfBoundsMessage(int index, int size, String desc) {
        return desc + " (" + index + ") is out of range for size " + size;
    }
}
