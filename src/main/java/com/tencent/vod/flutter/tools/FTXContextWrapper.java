package com.tencent.vod.flutter.tools;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.kwad.sdk.utils.A_2;

/**
 * 广播注册相关的方法
 */
public class FTXContextWrapper {
    /**
     * Android 8.0 and later registers through A_2.q; earlier versions fall back to the plain
     * registerReceiver call with no export flag.
     */
    @SuppressLint({"UnspecifiedRegisterReceiverFlag", "WrongConstant"})
    public static void registerReceiverForNotExport(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            A_2.q(context, receiver, filter);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
