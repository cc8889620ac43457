package signin;

import android.content.Intent;

/** An activity's result: a version, the result code and the data intent. */
public final class ActivityResult {
    public final int version;
    public final int resultCode;
    public final Intent data;

    /**
     * All three values are stored as passed, and data may be null.
     */
    public ActivityResult(int version, int resultCode, Intent data) {
        this.version = version;
        this.resultCode = resultCode;
        this.data = data;
    }
}
