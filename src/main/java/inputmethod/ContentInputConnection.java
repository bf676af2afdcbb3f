/*
 * Wraps an InputConnection so that rich content committed by an input method goes to a listener
 * first, wrapped in ContentInfoWrapper. The content reaches the wrapped connection only when the
 * listener declines it.
 */
package inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.compose.ui.graphics.colorspace.s_2;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitContentListener listener;

    public ContentInputConnection(InputConnection inputConnection, s_2 listener) {
        // Passing false makes the wrapper immutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int n, Bundle bundle) {
        ContentInfoWrapper api25Impl = null;
        // Below API 25, or for null info, the listener receives null instead of a wrapper.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            api25Impl = new ContentInfoWrapper(new ContentInfoWrapper.Api25Impl(inputContentInfo));
        }
        // A true result consumes the content; otherwise the call falls through to the wrapped
        // connection.
        if (((s_2) this.listener).h(api25Impl, n, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, n, bundle);
    }
}
