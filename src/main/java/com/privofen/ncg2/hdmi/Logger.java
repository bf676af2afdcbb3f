/*
 * Formats only when arguments are given, so a message with no arguments that contains % is logged
 * exactly as written.
 */
package com.privofen.ncg2.hdmi;

import android.util.Log;

/** Debug log of the HDMI agent. */
class Logger {
    private static final String TAG = "NcgHdmiAgent";

    static void log(String fmt, Object... args) {
        Log.d(TAG, args.length == 0 ? fmt : String.format(fmt, args));
    }
}
