/*
 * Hands an editor's current text to the editor info for the keyboard; callers must be on API 30 or
 * later.
 */
package androidx.core.view;

import android.view.inputmethod.EditorInfo;

/** EditorInfoCompat's platform path (API 30+): {@code e} sets the editor's initial surrounding text. */
public final class v0_2 {
    private v0_2() {
    }

    public static void e(EditorInfo editorInfo, CharSequence text) {
        editorInfo.setInitialSurroundingText(text);
    }
}
