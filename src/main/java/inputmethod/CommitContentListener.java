/*
 * Callback shape for content committed by an input method, together with its flags and options.
 */
package inputmethod;

import android.os.Bundle;

/** Receives rich content an input method commits; true when it consumed the content. */
public interface CommitContentListener {
    boolean h(ContentInfoWrapper contentInfo, int flags, Bundle opts);
}
