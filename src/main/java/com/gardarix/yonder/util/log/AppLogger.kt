/*
 * Implements LogWriter by forwarding each call unchanged to a backend: attribute calls go to
 * a_2.a(), and messages and throwables go to the static Logger.
 */
package com.gardarix.yonder.util.log

import app.paging.LogWriter
import com.naver.nelo.sdk.android.a_2
import logging.Logger

class AppLogger : LogWriter {
    /**
     * Every set passes an extra true argument, while removal passes only the key.
     */
    override fun setAttribute(key: String?, value: String?) {
        a_2.a().setAttribute(key, value, true)
    }

    override fun removeAttribute(key: String?) {
        a_2.a().removeAttribute(key)
    }

    override fun logError(throwable: Throwable) {
        Logger.error(throwable)
    }

    override fun logErrorThrowable(e: Throwable?) {
        Logger.errorThrowable(e)
    }

    override fun logInfo(message: String) {
        Logger.info(message)
    }

    override fun logDebug(message: String) {
        Logger.debug(message)
    }

    override fun logWarning(message: String) {
        Logger.warning(message)
    }
}
