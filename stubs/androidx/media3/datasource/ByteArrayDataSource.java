// Stand-in for media3's ByteArrayDataSource: b() resolves any URI to the bytes that CallbackDispatcher holds.
package androidx.media3.datasource;

import android.net.Uri;

public final class ByteArrayDataSource {
    public static byte[] b(byte[] data, Uri uri) {
        return data;
    }

    public interface UriResolver {
        byte[] resolve(Uri uri);
    }
}
