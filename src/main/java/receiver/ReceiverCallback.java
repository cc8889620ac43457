package receiver;

import android.content.BroadcastReceiver;

/** A broadcast receiver that platform.ApiCompat.registerReceiver registers; its caller hands in the subclass. */
public abstract class ReceiverCallback extends BroadcastReceiver {
}
