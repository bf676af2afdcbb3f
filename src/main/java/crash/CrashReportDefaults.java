/*
 * Static crash-reporting defaults set once in the static initializer: silent report mode plus a
 * title and message for a crash prompt; the fields stay reassignable.
 */
package crash;

import com.naver.nelo.sdk.android.CrashReportMode;

public final class CrashReportDefaults {
    public static String crashMessage;
    public static CrashReportMode crashReportMode;
    public static String crashTitle;

    static {
        crashReportMode = CrashReportMode.SILENT;
        crashTitle = "App has crashed.";
        crashMessage = "An unexpected error occurred forcing the application to stop. Please help us fix this by sending us error data, all you have to do is click OK.";
    }
}
