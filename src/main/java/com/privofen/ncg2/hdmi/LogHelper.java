/*
 * Static helper that passes a format string and its arguments straight to Logger.log.
 */
package com.privofen.ncg2.hdmi;

class LogHelper {
    public LogHelper() {
    }

    public static void log(String fmt, Object... args) {
        Logger.log(fmt, args);
    }
}
