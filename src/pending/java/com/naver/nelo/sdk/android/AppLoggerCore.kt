/*
 * Holds process-wide logging state: the application context, a debug flag and the single Logger
 * that the Builder creates. init stores the application context, reads the debuggable flag, loads
 * the startup tasks and queues FlushTask on LogDispatcher, and it does this once per process.
 * Builder.build creates the logger through BaseBuilder once and sets the crash dialog
 * configuration. It then queues a task that clamps cache size, flush trigger size and flush
 * interval into fixed ranges before writing them to SdkConfig, followed by a session task. init,
 * build and the logger getter all lock the AppLoggerCore class monitor, so they never interleave.
 */
package com.naver.nelo.sdk.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import config.SdkConfig
import crash.CrashConfig
import app.log.BaseBuilder
import app.log.Logger
import app.log.SessionLogTask
import app.log.ThresholdLogger
import app.cyvevik.NeloFiles
import startup.StartupTasks
import app.log.tag.AttributedLogHandler
import app.log.tag.LogSink
import app.log.tag.LogcatLogHandler
import app.log.tag.NoOpLogHandler
import app.threading.LogDispatcher
import app.threading.LogStore
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("StaticFieldLeak")
object AppLoggerCore {

    /**
     * Set only by init. The queued config task checks isInitialized before reading it, because
     * build can run before init.
     */
    internal lateinit var context: Context
    private var debugMode: Boolean = false
    var internalFlag: Boolean = false
    /**
     * Becomes true only at the end of a successful build. A build that yields a NoOpLogHandler, or
     * that throws, leaves it false, so build can be called again.
     */
    val built = AtomicBoolean(false)
    private val initialized = AtomicBoolean(false)
    /**
     * Starts as a no-op logger, so the getter always has something to return even before build.
     */
    private var loggerInstance: Logger = Logger(NoOpLogHandler())

    /**
     * Does not fail when build has not run. It logs an error and returns the current instance,
     * which is then the no-op logger.
     */
    val logger: Logger
        get() = synchronized(AppLoggerCore::class.java) {
            if (!built.get()) {
                Logger.error(
                    NeloFiles.logger,
                    "AppLogger has not been built, please first call the AppLogger.Builder().build() to build AppLogger"
                )
            }

            return@synchronized loggerInstance
        }

    // Internal initialization, NOT meant for external use
    fun init(ctx: Context) {
        // Any exception is logged and swallowed, and initialized stays false, so a later init call
        // tries again.
        try {
            synchronized(AppLoggerCore::class.java) {
                if (initialized.get()) {
                    // synchronized is inline, so this return leaves init itself and still releases
                    // the lock.
                    return
                }

                // Keeps the application context rather than the passed one, so the static
                // reference matches the process lifetime.
                context = ctx.applicationContext
                updateDebugState(ctx)
                // Make sure the startup component is initialized
                StartupTasks

                // Immediate flush
                LogDispatcher.submit(FlushTask)
                // Set last, so a failure in any earlier step leaves init retryable.
                initialized.set(true)
            }
        } catch (e: Exception) {
            Logger.error(NeloFiles.logger, "internalInit error", e)
        }
    }

    private fun updateDebugState(ctx: Context) {
        val appInfo = ctx.applicationInfo
        // Tests the debuggable bit of the manifest flags. The class-name list below is installed
        // only when this bit is set.
        debugMode = (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (debugMode) {
            LogcatLogHandler.ignoredClassNames = arrayOf(
                Logger::class.java.canonicalName as String,
                ThresholdLogger::class.java.canonicalName as String,
                LogSink::class.java.canonicalName as String,
                LogcatLogHandler::class.java.canonicalName as String,
                AttributedLogHandler::class.java.canonicalName as String,
                NoOpLogHandler::class.java.canonicalName as String
            )
        }
    }

    /**
     * The flush and cache settings and the crash texts are fixed private values, not builder
     * options.
     */
    class Builder : BaseBuilder<Builder>() {
        private val flushInterval: Long = 5000L
        private val flushTriggerSize: Int = 100
        private val cacheSize: Long = 16777216L

        private val crashReportMode = CrashReportMode.SILENT
        private val crashTitle = "App has crashed."
        private val crashMessage =
            "An unexpected error occurred forcing the application to stop. " +
                    "Please help us fix this by sending us error data, " +
                    "all you have to do is click OK."

        override fun build(): Logger {
            try {
                synchronized(AppLoggerCore::class.java) {
                    // On repeat calls the cached instance is returned unchanged, and nothing is
                    // reconfigured.
                    if (built.get()) {
                        Logger.error(
                            NeloFiles.logger,
                            "AppLogger has already been built, please use Logger instead of AppLogger if you want build another~"
                        )

                        // even if you called build() many times,
                        // you won't change the cached logger instance.
                        return loggerInstance
                    }

                    NeloFiles.logger.forceLog = false
                    Logger.info(NeloFiles.logger, "Start building App Logger")
                    loggerInstance = super.build()

                    // Crash settings are applied before the handler check, so they stay set even
                    // when the build fails below.
                    CrashConfig.mode = crashReportMode
                    CrashConfig.title = crashTitle
                    CrashConfig.message = crashMessage

                    // The failed-build path returns without setting built, so the next build call
                    // retries.
                    if (loggerInstance.handler is NoOpLogHandler) {
                        Logger.error(
                            NeloFiles.logger,
                            "Builder App Logger failed~",
                        )
                        return loggerInstance
                    }

                    // Clamping runs later on the dispatcher thread, not inside the caller's lock.
                    LogDispatcher.submit(Runnable {
                        // 1. handle cache size
                        val s = cacheSize
                        // Applies the cache size only in the main process, checked either without
                        // a context or with the stored one once init has run.
                        if (SdkConfig.isMainProcess(null) ||
                            (::context.isInitialized && SdkConfig.isMainProcess(context))
                        ) {
                            // clamp into [10485760, 31457280]
                            var safeS = 10485760L
                            if (s >= 10485760L) {
                                safeS = 31457280L
                                if (31457280L >= s) {
                                    safeS = s
                                }
                            }

                            SdkConfig.cacheSize = safeS

                            // An error is logged only when the input fell outside the range and
                            // was replaced.
                            if (safeS != s) {
                                Logger.error(
                                    NeloFiles.logger,
                                    "cacheSize configurable range is [10485760, 31457280], input = $cacheSize",
                                )
                            }

                            // LogStore is given the clamped value stored in SdkConfig.
                            LogStore.update(SdkConfig.cacheSize)

                        } else if (16777216L != cacheSize) {
                            // In other processes the value is not applied, and the warning appears
                            // only when it differs from 16777216.
                            Logger.warn(
                                NeloFiles.logger,
                                "cacheSize can only be set in the main process, ignored"
                            )
                        }

                        // 2. handle flush trigger size
                        val f = flushTriggerSize
                        // Same clamp into [50, 200]. For example, 100 stays 100, 30 becomes 50 and
                        // 300 becomes 200.
                        var safeF = 50
                        if (f >= 50) {
                            safeF = 200
                            if (200 >= f) {
                                safeF = f
                            }
                        }
                        SdkConfig.flushTriggerSize = safeF
                        if (safeF != f) {
                            Logger.error(
                                NeloFiles.logger,
                                "flushTriggerSize configurable range is [50, 200], input = $flushTriggerSize",
                            )
                        }

                        // 3. handle flush interval
                        val i = flushInterval
                        // Clamp into [5000, 30000]. For example, 5000 is kept and 60000 becomes
                        // 30000.
                        var safeI = 5000L
                        if (i >= 5000L) {
                            safeI = 30000L
                            if (30000L >= i) {
                                safeI = i
                            }
                        }
                        SdkConfig.flushInterval = safeI
                        if (safeI != i) {
                            Logger.error(
                                NeloFiles.logger,
                                "flushInterval configurable range is [5000, 30000], input = $flushInterval",
                            )
                        }

                        Logger.info(
                            NeloFiles.logger,
                            "config set: cacheSize = ${SdkConfig.cacheSize}, flushTriggerSize = ${SdkConfig.flushTriggerSize}, flushInterval = ${SdkConfig.flushInterval}",
                        )
                    })

                    // Checks the handler again. With a no-op handler the session task is skipped
                    // and only an error is logged.
                    if (this.logger.handler is NoOpLogHandler) {
                        Logger.error(
                            NeloFiles.logger,
                            "BaseBuilder, NoOpLogHandler logInitEvent canceled",
                        )
                    } else {
                        LogDispatcher.submit(
                            SessionLogTask(
                                this
                            )
                        )
                    }
                    // Set last, after both tasks have been queued.
                    built.set(true)
                }
            } catch (e: Exception) {
                Logger.error(NeloFiles.logger, "build AppLogger error", e)
            }

            // Returns the built logger, or the no-op default if building failed or threw.
            return loggerInstance
        }
    }
}
