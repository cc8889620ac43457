package com.tencent.vod.flutter.tools;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 广播注册相关的方法
 */
public class FTXContextWrapper {
    /**
     * Android 8.0 and later registers with RECEIVER_NOT_EXPORTED; earlier versions fall back to the
     * plain registerReceiver call with no export flag.
     */
    @SuppressLint({"UnspecifiedRegisterReceiverFlag", "WrongConstant"})
    public static void registerReceiverForNotExport(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
