package pi;

import android.util.Log;

/**
 * Stand-in for the notice SDK's logger (the LINE notice SDK is not served by any registry): its
 * lines go to logcat under the SDK's tag.
 */
public final class LineNoticeLogger {
    public static final LineNoticeLogger logger = new LineNoticeLogger("LineNotice");

    private final String tag;

    public LineNoticeLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
