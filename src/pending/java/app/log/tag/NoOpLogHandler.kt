/*
 * Implements LogSink with methods that record nothing and only report an error through
 * NeloFiles.logger, so any use of it shows up as a likely mistake in building the logger.
 */
package app.log.tag

import app.log.Logger
import app.cyvevik.NeloFiles
import com.naver.nelo.sdk.android.LogLevel

class NoOpLogHandler : LogSink {
    override fun setAttribute(key: String, value: String?) {
        Logger.error(
            NeloFiles.logger,
            "NoOpLogHandler addAttribute, It's a no op log handler! There may be something wrong when building the logger"
        )
    }

    /**
     * Entries passed here are discarded; the level, message, throwable, extras and timestamp are
     * all ignored.
     */
    override fun log(level: LogLevel, message: String, throwable: Throwable?, extras: Map<String, Any?>, timestamp: Long?) {
        Logger.error(
            NeloFiles.logger,
            "NoOpLogHandler handleLog, It's a no op log handler! There may be something wrong when building the logger"
        )
    }

    override fun removeAttribute(key: String) {
        Logger.error(
            NeloFiles.logger,
            "NoOpLogHandler removeAttribute, It's a no op log handler! There may be something wrong when building the logger"
        )
    }

}
