// Stand-in for media3's DataSpec (media engine, not served): where data is read from, and the key it is cached under.
package androidx.media3.datasource;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final String key;

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
