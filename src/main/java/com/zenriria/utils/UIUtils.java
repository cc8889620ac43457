package com.zenriria.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes read from the context's display metrics, in pixels or in dp.
 */
public class UIUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static float getScreenHeightDp(Context context) {
        return px2dip(context, getScreenHeight(context));
    }

    public static float px2dip(Context context, float pxValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return pxValue / metrics.density;
    }
}
