package applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for Facebook's deferred app link lookup (the facebook-applinks library is not in the
 * dependency set). The real lookup asks Facebook's servers for the link that brought the user to
 * install the app; this one has no server to ask, so it always reports that there is none.
 */
public final class DeferredAppLinkData {
    /** Receives the deferred app link, or null when there is none. */
    public interface Callback {
        void onFetched(DeferredAppLinkData appLinkData);
    }

    private final Uri targetUri;

    private DeferredAppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** Reports to the callback that no deferred app link exists. */
    public static void fetch(Context context, Callback callback) {
        // The callback runs at once on the caller's thread, unlike Facebook's lookup, which
        // answers later from a background thread.
        callback.onFetched(null);
    }
}
