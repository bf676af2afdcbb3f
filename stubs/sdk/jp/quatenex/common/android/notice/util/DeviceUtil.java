package jp.quatenex.common.android.notice.util;

import pi.LineNoticeLogger;

/** Stand-in for the notice SDK's device details (not served): what the app sets at start. */
public final class DeviceUtil {
    public static final LineNoticeLogger logger = new LineNoticeLogger("LineNoticeDevice");
    public static String platformVer;
    public static String device;
    public static String lineNoticeVer;

    private DeviceUtil() {
    }

    /** Clears the details before the app sets them. */
    public static void initialize() {
        platformVer = null;
        device = null;
        lineNoticeVer = null;
    }
}
