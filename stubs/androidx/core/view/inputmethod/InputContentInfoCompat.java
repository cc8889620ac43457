// Stand-in for androidx.core's InputContentInfoCompat: content that a keyboard commits.
package androidx.core.view.inputmethod;

public final class InputContentInfoCompat {
}
