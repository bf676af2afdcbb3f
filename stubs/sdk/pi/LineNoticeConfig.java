package pi;

import android.content.Context;

import jp.quatenex.common.android.notice.model.LineNoticeDomain;
import jp.quatenex.common.android.notice.model.LineNoticePhase;

/**
 * Stand-in for the notice SDK's settings (the LINE notice SDK is not served by any registry): what
 * the app sets when it starts. The domain and phase only name a notice service; this stand-in has
 * no notice server and connects to none.
 */
public final class LineNoticeConfig {
    public static boolean debugMode;
    public static Context context;
    /** The asset the SDK reads its properties from; none unless the app names one. */
    public static String propertiesFileName;
    public static String appId;
    public static LineNoticePhase phase = LineNoticePhase.REAL;
    public static String marketType;
    public static LineNoticeDomain domain = LineNoticeDomain.LINE3RD;

    private LineNoticeConfig() {
    }

    public static Context getContext() {
        return context;
    }
}
