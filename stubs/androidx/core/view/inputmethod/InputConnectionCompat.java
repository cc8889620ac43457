// Stand-in for androidx.core's InputConnectionCompat: a() is the view's commit-content step that CallbackDispatcher runs; it takes
// no content.
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.view.View;

public final class InputConnectionCompat {
    public static boolean a(View view, InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return false;
    }

    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }
}
