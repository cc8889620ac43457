// Stand-in for the Flutter embedding's PlatformViewRegistry: view type id -> factory.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** Returns false when the type id is already taken. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }
}
