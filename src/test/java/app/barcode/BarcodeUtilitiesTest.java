/*
 * Unit tests for small helpers, each called directly with literal inputs and no shared state. The
 * helpers cover C-style escaping of bytes, a check for UTF-8 continuation bytes, null-tolerant
 * equality and comparison, first-non-null selection, and an integer range that excludes its upper
 * key. Two close helpers either fold a close failure into an exception already in flight or throw
 * it when nothing is pending.
 */
package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import io.sentry.ISentryLifecycleToken;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class BarcodeUtilitiesTest {
    @Test
    public void escapeBytesWritesCEscapesAndOctal() {
        // The input mixes named escapes, control bytes with and without a name (7 and 1), a byte
        // above 0x7F and a plain printable. 7 becomes \a, 1 becomes the three-digit octal \001,
        // 0xFF becomes \377, and ~ passes through.
        byte[] bytes = {'a', '\n', '\t', '"', '\\', '\'', 7, 1, (byte) 0xFF, '~'};
        assertEquals("a\\n\\t\\\"\\\\\\'\\a\\001\\377~", TextEscaper.escapeBytes(ByteString.copyFrom(bytes)));
    }

    @Test
    public void smallComparisons() {
        // 0xBF is the top of the 0x80 to 0xBF continuation range, so it is the last byte for which
        // the check is false. 0xC0 and ASCII are both true.
        assertFalse(Utf8Checks.isNotContinuation((byte) 0xBF));
        assertTrue(Utf8Checks.isNotContinuation((byte) 0xC0));
        assertTrue(Utf8Checks.isNotContinuation((byte) 'a'));

        assertTrue(Equality.equal(null, null));
        assertTrue(Equality.equal("a", new String("a")));
        assertFalse(Equality.equal(null, "a"));
        assertFalse(Equality.equal("a", null));

        assertEquals(0, ComparableUtil.compare(null, null));
        // null sorts before any non-null value, and two nulls compare equal.
        assertEquals(-1, ComparableUtil.compare(null, "a"));
        assertEquals(1, ComparableUtil.compare("a", null));
        assertTrue(ComparableUtil.compare("a", "b") < 0);

        Object second = new Object();
        assertSame(second, ObjectHelpers.firstNonNull(null, second));
        assertEquals("first", ObjectHelpers.firstNonNull("first", second));
        // With both arguments null there is nothing to return, so a NullPointerException is
        // thrown.
        assertThrows(NullPointerException.class, () -> ObjectHelpers.firstNonNull(null, null));
    }

    @Test
    public void rangeStopsBeforeHighKey() {
        assertArrayEquals(new Object[] {1, 2, 3}, kotlin.collections.CollectionsKt.toList(RangeFactory.rangeOf(1, 4)).toArray());
        // A low key above the high key gives an empty range rather than wrapping around, and equal
        // keys also give an empty range.
        assertTrue(RangeFactory.rangeOf(5, Integer.MIN_VALUE).isEmpty());
        assertTrue(RangeFactory.rangeOf(5, 5).isEmpty());
    }

    @Test
    public void closeFailureIsSuppressedIntoThePendingOne() {
        IOException closeFailure = new IOException("close");
        Closeable failing = () -> {
            throw closeFailure;
        };
        Throwable pending = new IllegalStateException("pending");
        // With a pending exception, the close failure is added to it as suppressed and is not
        // thrown.
        CloseHelper.closeFinally(failing, pending);
        assertArrayEquals(new Throwable[] {closeFailure}, pending.getSuppressed());
        // With no pending exception, the close failure itself is thrown.
        assertSame(closeFailure, assertThrows(IOException.class, () -> CloseHelper.closeFinally(failing, null)));
        CloseHelper.closeFinally(null, null);

        IllegalStateException tokenFailure = new IllegalStateException("token");
        ISentryLifecycleToken failingToken = () -> {
            throw tokenFailure;
        };
        Throwable pendingToo = new RuntimeException("pending");
        // The Sentry lifecycle token follows the same rule: suppressed when something is pending,
        // rethrown otherwise.
        ResourceCloser.closeQuietly(failingToken, pendingToo);
        assertArrayEquals(new Throwable[] {tokenFailure}, pendingToo.getSuppressed());
        assertSame(tokenFailure, assertThrows(IllegalStateException.class, () -> ResourceCloser.closeQuietly(failingToken, null)));

        boolean[] closed = {false};
        ResourceCloser.closeQuietly(() -> closed[0] = true, null);
        assertTrue(closed[0]);
    }
}
