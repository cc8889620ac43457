// Stand-in for the Flutter embedding's ViewUtils: the view visitor and the type check that CallbackDispatcher runs on a view.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** True when the view is an instance of one of the types. */
    public static boolean a(Class<?>[] types, View view) {
        for (Class<?> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
