// Stand-in for a third-party SDK's broadcast receiver that platform.ApiCompat registers; the SDK hands in its own subclass.
package com.byazt.ka;

import android.content.BroadcastReceiver;

public abstract class BroadcastReceiverProxy extends BroadcastReceiver {
}
