/*
 * Filters log calls by a minimum level and queues them on LogDispatcher with snapshots of the
 * handler's added-attribute map and removed-key set. setAttribute and removeAttribute edit those
 * collections under the handler's lock, and each enqueue or crash build copies them under that
 * same lock, so every task sees one consistent state. Crash logs are built directly as FATAL
 * entries and handed to NeloMessages, which then waits for a flush. An optional delegate receives
 * every call to log before any filtering.
 */
package app.log.tag

import app.deviceinfo.LogBuilder
import app.log.Logger
import app.cyvevik.NeloFiles
import app.threading.LogDispatcher
import app.threading.LogTask
import com.naver.nelo.sdk.android.LogLevel
import com.naver.nelo.sdk.android.log.Log
import com.naver.nelo.sdk.android.log.LogType
import java.util.concurrent.ConcurrentHashMap
import nelo.queue.NeloMessages

class AttributedLogHandler(
    @JvmField val tag: String,
    private val logLevel: LogLevel,
    private val attributesToAdd: ConcurrentHashMap<String, String>,
    private val removedAttributeKeys: MutableSet<String>,
    private val delegate: LogSink?
) : LogSink {

    override fun log(
        level: LogLevel,
        message: String,
        throwable: Throwable?,
        extras: Map<String, Any?>,
        timestamp: Long?
    ) {
        try {
            // The delegate is called outside the lock and before the level check, so it also sees
            // entries that this handler drops.
            delegate?.log(level, message, throwable, extras, timestamp)
            synchronized(this) {
                // Entries below the configured level are dropped with a warning; an equal level
                // passes.
                if (level.value < logLevel.value) {
                    Logger.warn(
                        NeloFiles.logger,
                        "The log's level is lower than the logger setting, ignored"
                    )
                    return
                }

                var getMessage = message

                // A 600000-character message keeps only its first 512000 characters, and the
                // warning reports the original length.
                if (message.length > 512000) {
                    Logger.warn(
                        NeloFiles.logger,
                        "The msg is too long, maximum supported length 512000, msg Length: ${message.length}"
                    )
                    getMessage = message.substring(0, 512000)
                }

                LogDispatcher.enqueue(
                    LogTask(
                        tag = tag,
                        attributes = attributesToAdd.toMap(),
                        removedAttributeKeys = removedAttributeKeys.toSet(),
                        timestamp = timestamp,
                        localAttributes = extras,
                        level = level,
                        message = getMessage,
                        throwable = throwable
                    )
                )
            }

        } catch (e: Throwable) {
            Logger.warn(NeloFiles.logger, "handleLog, handleLog error", e)
        }
    }

    /**
     * Queues a session event with no level check and no length cap, passing this handler along
     * with the attribute snapshots.
     */
    fun handleSessionLog(
        level: LogLevel,
        message: String,
        localAttributes: HashMap<String, Any?>
    ) {
        try {
            synchronized(this) {

                LogDispatcher.enqueue(
                    TrackEventTask(
                        attributesToAdd.toMap(),
                        removedAttributeKeys.toSet(),
                        this,
                        localAttributes,
                        level,
                        message
                    )
                )
            }

        } catch (e: Throwable) {
            Logger.warn(NeloFiles.logger, "handleSessionLog, handleSessionLog error", e)
        }
    }

    /**
     * Builds a CRASH-type FATAL entry with no timestamp from the current attributes; unlike log,
     * it returns the entry instead of queueing it.
     */
    fun buildCrashLog(
        message: String,
        throwable: Throwable?,
        localAttributes: Map<String, Any?>
    ): Log =
        synchronized(this) {
            LogBuilder.buildLog(
                tag = tag,
                type = LogType.CRASH,
                stored = attributesToAdd.toMap(),
                removed = removedAttributeKeys.toSet(),
                timestamp = null,
                local = localAttributes,
                level = LogLevel.FATAL,
                message = message,
                throwable = throwable
            )
        }

    override fun setAttribute(key: String, value: String?) {
        try {
            synchronized(this) {
                // A null value is stored as the text "null", and the key leaves the removed set,
                // so after this call the key is not in both collections.
                attributesToAdd[key] = value ?: "null"
                removedAttributeKeys.remove(key)
            }
        } catch (e: Exception) {
            Logger.warn(NeloFiles.logger, "addAttribute error", e)
        }

    }

    override fun removeAttribute(key: String) {
        try {
            synchronized(this) {
                attributesToAdd.remove(key)
                // The key is recorded as removed even when it was never set.
                removedAttributeKeys.add(key)
            }
        } catch (e: Exception) {
            Logger.warn(NeloFiles.logger, "removeAttribute error", e)
        }
    }

    companion object {
        fun logCrash(
            handler: AttributedLogHandler,
            message: String,
            throwable: Throwable?
        ) {
            val emptyMap = emptyMap<String, Any?>()
            // The lock is held across building, enqueueing and waiting for the flush.
            // buildCrashLog re-enters it, which synchronized allows, and attribute changes on this
            // handler block until the wait ends.
            synchronized(handler) {
                NeloMessages.enqueueEvent(
                    handler.buildCrashLog(message, throwable, emptyMap)
                )
                NeloMessages.awaitCrashFlush()
            }
        }
    }
}
