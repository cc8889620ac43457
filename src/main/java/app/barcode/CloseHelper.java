/*
 * Closes a resource at the end of a guarded block, keeping that block's own throwable as the
 * primary failure instead of letting a close failure replace it.
 */
package app.barcode;

import java.io.Closeable;

public abstract class CloseHelper {
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                // With a pending throwable, a close failure is recorded on th as suppressed, and
                // th is left for the caller to throw.
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    th.addSuppressed(closeException);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves this method unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
