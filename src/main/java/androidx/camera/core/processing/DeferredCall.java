/*
 * Stores a target and two ints so a call can run later as a Runnable. The constructor used fixes
 * kind, and run casts target back to that constructor's type before forwarding first and second to
 * a static helper.
 */
package androidx.camera.core.processing;

import androidx.window.area.WindowAreaControllerImpl;

// Runs one of two deferred calls, chosen by kind.
public final class DeferredCall implements Runnable {

  /**
   * 0 when built with a SurfaceEdge and 1 with a session consumer; run treats any non-zero value
   * as the consumer case.
   */
  public final int kind;
  public final Object target;
  public final int first;
  public final int second;

  public DeferredCall(SurfaceEdge target, int first, int second) {
    kind = 0;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  public DeferredCall(int first, int second,
    WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer callback) {
    kind = 1;
    this.first = first;
    this.second = second;
    target = callback;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        SurfaceEdge.d((SurfaceEdge) target, first, second);
      break;
      default:
        WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer consumer =
            (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) target;
        // The consumer goes last here, while the SurfaceEdge case passes its target first.
        WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(first, second, consumer);
      break;
    }
  }
}
