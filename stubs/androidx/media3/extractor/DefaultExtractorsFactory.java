// Stand-in for media3's DefaultExtractorsFactory (media engine, not served): b() and c() look up extension extractors, of which this app has none.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;

public final class DefaultExtractorsFactory {
    public static Constructor b() {
        return null;
    }

    public static Constructor c() {
        return null;
    }

    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor getConstructor();
        }
    }
}
