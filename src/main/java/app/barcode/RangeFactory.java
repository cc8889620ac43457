package app.barcode;

import ranges.Range;

/**
 * Builds the range from {@code first} up to, but not including, {@code highKey}.
 */
public abstract class RangeFactory {
  public static Range rangeOf(int first, int highKey) {
    // Guards highKey - 1 from overflow, since MIN_VALUE - 1 would wrap to MAX_VALUE.
    if (highKey <= Integer.MIN_VALUE) {
      return Range.EMPTY;
    } else {
      return new Range(first, highKey-1, 1);
    }
  }

}
