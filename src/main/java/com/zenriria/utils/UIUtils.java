/*
 * Every value is read fresh from the context's resources on each call, and nothing is cached.
 */
package com.zenriria.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density from the context's display metrics.
 */
public class UIUtils {

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * Returns pixels, not dp; getScreenHeightDp converts it.
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static float getScreenHeightDp(Context context) {
        return px2dip(context, getScreenHeight(context));
    }

    /**
     * Divides by density, so 1080 px at density 3.0 gives 360 dp, with no rounding.
     */
    public static float px2dip(Context context, float px) {
        return px / getDensity(context);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
