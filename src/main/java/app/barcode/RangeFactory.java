package app.barcode;

import kotlin.ranges.IntRange;

/**
 * Builds the range from {@code first} up to, but not including, {@code highKey}.
 */
public abstract class RangeFactory {
  public static IntRange rangeOf(int first, int highKey) {
    // Guards highKey - 1 from overflow, since MIN_VALUE - 1 would wrap to MAX_VALUE.
    if (highKey <= Integer.MIN_VALUE) {
      return IntRange.Companion.getEMPTY();
    } else {
      return new IntRange(first, highKey-1);
    }
  }

}
