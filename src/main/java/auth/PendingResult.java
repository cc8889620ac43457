package auth;

import android.app.PendingIntent;

/** A result that still needs the user to act through an intent. */
public final class PendingResult {
    public final PendingIntent intent;

    /**
     * Keeps the intent as given; a null intent is not rejected here.
     */
    public PendingResult(PendingIntent intent) {
        this.intent = intent;
    }
}
