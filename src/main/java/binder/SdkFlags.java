package binder;

import android.os.Build;

public abstract class SdkFlags
{
    /**
     * 33554432 is PendingIntent.FLAG_MUTABLE, added in API 31. On older releases, 0 leaves the
     * flags unchanged.
     */
    public static final int PENDING_INTENT_MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;

}
