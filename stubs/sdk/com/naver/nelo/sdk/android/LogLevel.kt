package com.naver.nelo.sdk.android

import android.util.Log

/**
 * Stand-in for the Nelo log SDK's log levels (the SDK is not served by any registry); [value] is
 * the logcat priority a level is written with.
 */
enum class LogLevel(val value: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    FATAL(Log.ASSERT),
}
