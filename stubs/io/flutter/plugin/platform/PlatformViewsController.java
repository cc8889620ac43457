// Stand-in for the Flutter embedding's PlatformViewsController, with the Dart side's createView for the example
// and tests: a created view is shown in the activity's Flutter view; detaching disposes the views.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Context context;
    private ViewGroup flutterView;

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public void attach(Context context, ViewGroup flutterView) {
        this.context = context;
        this.flutterView = flutterView;
    }

    public void detach() {
        for (PlatformView platformView : views.values()) {
            platformView.dispose();
        }
        views.clear();
        context = null;
        flutterView = null;
    }

    /** The Dart side's part: creates a view of a registered type id and shows it. */
    public PlatformView createView(String viewType, int viewId, Object args) {
        PlatformViewFactory factory = registry.getFactory(viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        PlatformView platformView = factory.create(context, viewId, args);
        View view = platformView.getView();
        if (view != null && view.getParent() == null) {
            flutterView.addView(view);
        }
        views.put(viewId, platformView);
        return platformView;
    }
}
