package ti;

import android.app.Activity;

/**
 * Stand-in for the notice SDK's board screen registry (the LINE notice SDK is not served by any
 * registry): the activity class the board opens, which the app hands it.
 */
public final class NoticeActivityHolder {
    public static Class<? extends Activity> noticeActivity;

    private NoticeActivityHolder() {
    }
}
