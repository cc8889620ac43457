package binder;

import android.app.PendingIntent;
import android.os.Build;

public abstract class SdkFlags
{
    /**
     * PendingIntent.FLAG_MUTABLE was added in API 31. On older releases, 0 leaves the
     * flags unchanged.
     */
    public static final int PENDING_INTENT_MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;

}
