package pi;

/** Stand-in for the notice SDK's app-info cache (not served): its logger only. */
public final class AppInfoCache {
    public static final LineNoticeLogger logger = new LineNoticeLogger("LineNoticeAppInfo");

    private AppInfoCache() {
    }
}
