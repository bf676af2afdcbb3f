/*
 * A ThreadFactory whose threads all share one name and report uncaught exceptions through the app
 * logger; the handler only logs, so the failing thread still ends.
 */
package app.threading

import app.cyvevik.NeloFiles
import java.util.concurrent.ThreadFactory
import app.log.Logger

class NamedThreadFactory(val threadName: String) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        // Every thread from one factory gets the same name, so the name alone cannot tell them
        // apart.
        val thread = Thread(r, threadName)
        thread.uncaughtExceptionHandler = LoggingUncaughtExceptionHandler()
        return thread
    }

    class LoggingUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            // The thread's string form, including its name, goes into the message alongside the
            // throwable.
            Logger.error(NeloFiles.logger, "ThreadPoolException: thread = $thread", throwable, 4)
        }
    }
}
