/*
 * Bundles three callbacks in one object: a Task continuation, a SyncGuard critical section and a
 * file download callback. Only then() branches on kind, while onComplete and execute cast target
 * and argument to fixed types. Callers must pair each kind or entry point with matching target and
 * argument types, or the casts throw.
 */
package firebase

import android.content.Context
import android.content.Intent
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import app.explore.Colors
import java.io.File
import java.util.Date
import continuation.IndexedContinuation
import executor.IndexedExecutor
import sync.SyncGuard

/**
 * Shared callback; [kind] selects what [then] does with [target] and [argument].
 */
public class TaskCallback(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Continuation<Any?, Any?>, SyncGuard.CriticalSection<Any?>, FileDownloadTask.Callback {

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            2 -> {
                val context = target as Context
                val intent = argument as Intent
                val tag = FcmBroadcastProcessor.c
                // The intent is forwarded only on Android O or later when the task result, read as
                // an Int, equals 402; otherwise the original task is returned.
                return if (
                    PlatformVersion.isAtLeastO() &&
                    task.result as Int == 402
                ) {
                    FcmBroadcastProcessor.bindToMessagingService(context, intent)
                        .continueWith(IndexedExecutor(2), IndexedContinuation(7))
                } else {
                    task
                }
            }
            else -> {
                // Any kind other than 2 lands here and needs a ConfigFetchHandler target and a
                // Date argument.
                val handler = target as ConfigFetchHandler
                val timestamp = argument as Date
                val tag = ConfigFetchHandler.k
                if (task.isSuccessful) {
                    val holder = handler.h
                    // Status -1 and the timestamp in epoch milliseconds are written together while
                    // holding holder.b's lock.
                    synchronized(holder.b) {
                        holder.a.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", timestamp.time)
                            .apply()
                    }
                } else {
                    // A failure without an exception changes nothing; a throttled fetch calls
                    // h.g(), and any other error calls h.f().
                    val error = task.exception
                    if (error != null) {
                        if (error is FirebaseRemoteConfigFetchThrottledException) {
                            handler.h.g()
                        } else {
                            handler.h.f()
                        }
                    }
                }
                return task
            }
        }
    }

    /**
     * Stores the model and the downloaded file on the handler, then runs its h callback if one is
     * set.
     */
    override fun onComplete(file: File) {
        val parent = target as ModelManager.TaskHandler
        val model = argument as Model
        parent.g = model
        parent.f = file
        parent.h?.run()
    }

    /**
     * Records one dropped event per map entry, passing the Int value as a long count and the
     * String key, each with reason INVALID_PAYLOD.
     */
    override fun execute(): Any? {
        val builder = target as Colors
        val dropped = argument as Map<*, *>
        for (entry in dropped.entries) {
            builder.droppedEvents.recordLogEventDropped(
                (entry.value as Int).toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                entry.key as String
            )
        }
        return null
    }
}
