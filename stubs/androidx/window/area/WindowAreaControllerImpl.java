// Stand-in for androidx.window's WindowAreaControllerImpl (a device's display API, not served): a() hands a rear display session state to its consumer, which does nothing here.
package androidx.window.area;

public final class WindowAreaControllerImpl {
    public static final class RearDisplayPresentationSessionConsumer {
        public static void a(int first, int second, RearDisplayPresentationSessionConsumer consumer) {
        }
    }
}
