/*
 * Wraps a single action on target as a Runnable, with kind choosing which cast and call run
 * performs.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

// Runs one task on the target, chosen by kind.
public final class TaskRunnable implements Runnable {
  /**
   * Values 0 to 4 select specific cases and any other value falls to the SurfaceProcessorNode
   * call, so target must have the type kind implies or run throws ClassCastException.
   */
  public final int kind;
  public final Object target;

  public TaskRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((SurfaceEdge.SettableSurface) target).decrementUseCount();
      break;
      case 1:
        DefaultSurfaceProcessor.e((CallbackToFutureAdapter.Completer) target);
      break;
      case 2:
        ((SurfaceOutput) target).close();
      break;
      case 3:
        ((SurfaceRequest) target).willNotProvideSurface();
      break;
      case 4:
        DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) target);
      break;
      default:
        SurfaceProcessorNode.c((SurfaceProcessorNode) target);
    }
  }
}
