/*
 * Picks a release step by the resource's runtime type: close, shutdown and wait, recycle or
 * release. When a primary throwable is passed, closing goes through ProtoRuntime.closeSuppressed
 * instead. Any failure then escapes unwrapped through rethrowUnchecked.
 */
package app.barcode;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import io.sentry.ISentryLifecycleToken;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import support.ProtoRuntime;

/** Releases native peers and other resources through their appropriate protocols. */
public abstract class ResourceCloser {
  public static final void closeQuietly(ISentryLifecycleToken resource, Throwable thrown) {

    if (resource == null) {
      return;
    }

    try {
      // A close failure is added as suppressed to thrown rather than replacing it.
      if (thrown != null) {
        try {
          ProtoRuntime.closeSuppressed(resource);
        } catch (Throwable closeFailure) {
          thrown.addSuppressed(closeFailure);
        }
      } else if (resource instanceof AutoCloseable) {
        ((AutoCloseable) resource).close();
      } else if (resource instanceof ExecutorService) {
        ExecutorService pool = (ExecutorService) resource;
        // The shared common pool is left running.
        if (pool == ForkJoinPool.commonPool()) return;
        if (!pool.isTerminated()) {
          pool.shutdown();
          boolean finished = false;
          boolean wasInterrupted = false;
          while (!finished) {
            try {
              // Waits in one-day slices until the pool terminates; the first interrupt escalates
              // to shutdownNow, and later ones are swallowed while waiting goes on.
              finished = pool.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
              if (!wasInterrupted) {
                pool.shutdownNow();
                wasInterrupted = true;
              }
            }
          }
          if (wasInterrupted) {
            // Restores the interrupt status that the loop swallowed.
            Thread.currentThread().interrupt();
          }
        }
      } else if (resource instanceof TypedArray) {
        ((TypedArray) resource).recycle();
      } else if (resource instanceof MediaMetadataRetriever) {
        ((MediaMetadataRetriever) resource).release();
      } else if ((Object) resource instanceof MediaDrm) {
        ((MediaDrm) (Object) resource).release();
      } else {
        // Unmatched types fail here, and the catch below rethrows this exception unchanged.
        throw new IllegalArgumentException();
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t)
      throws T {
    // T is erased, so any throwable, checked or not, leaves unwrapped; the return type only lets
    // callers write throw.
    throw (T) t;
  }
}
