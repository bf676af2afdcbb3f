package si;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import pi.LineNoticeLogger;

/**
 * Stand-in for the notice SDK's properties holder (the LINE notice SDK is not served by any
 * registry): the properties read from the app's asset and the board categories they may set.
 */
public final class NoticeProperties {
    public static final LineNoticeLogger logger = new LineNoticeLogger("LineNoticeProperties");
    public static Properties properties = new Properties();
    public static final List<String> _boardCategories = Arrays.asList("notice", "help");

    private NoticeProperties() {
    }
}
