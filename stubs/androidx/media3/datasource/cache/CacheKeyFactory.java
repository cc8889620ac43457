// Stand-in for media3's CacheKeyFactory (media engine, not served): a() is the default key, the spec's key or else its URI.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSpec;

public interface CacheKeyFactory {
    String buildCacheKey(DataSpec dataSpec);

    static String a(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
