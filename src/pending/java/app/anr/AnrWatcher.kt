/*
 * Looks through the processes ActivityManager reports in an error state for a NOT_RESPONDING one
 * with this app's uid. It captures the main thread's stack as a JSON array of frame strings and
 * passes it, with the process's short message, to InstrumentData(...).c(). That happens only when
 * the trace differs from the last one recorded and r3.r accepts the main thread. lastStackTrace is
 * the shared state that suppresses repeats. The object also holds a single-thread scheduled
 * executor and an AnrCheckTask.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.compose.material3.r3
import com.facebook.internal.instrument.InstrumentData
import crash.shield.CrashShield
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

internal object AnrWatcher {

    /**
     * The most recent trace that was passed on; a JSONArray string is never empty, so the first
     * trace always differs from it.
     */
    var lastStackTrace = ""

    /** Check the [ActivityManager] whether there is an active ANR */
    fun reportAnr(am: ActivityManager) {
        if (CrashShield.isCrashed(AnrWatcher::class.java)) {
            return
        }

        try {
            val errProcesses = am.processesInErrorState

            // processesInErrorState returns null when no process is in an error state.
            if (errProcesses != null) {
                for (process in errProcesses) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                        process.uid == uid
                    ) {
                        val mainThread = Looper.getMainLooper().thread
                        val sMainThread = mainThread.stackTrace

                        val jMainThread = JSONArray().apply {
                            for (st in sMainThread) {
                                put("$st")
                            }
                        }

                        val stackTrace = jMainThread.toString()

                        // The same trace seen on repeated checks is passed on only once, and it is
                        // stored only when r3.r also passes.
                        if (stackTrace != lastStackTrace &&
                            r3.r(mainThread)
                        ) {
                            lastStackTrace = stackTrace
                            InstrumentData(process.shortMsg, stackTrace).c()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(AnrWatcher::class.java, e)
        }
    }

    /**
     * Set when the object is initialised, before any call to reportAnr can run, even though it is
     * declared later.
     */
    val uid = Process.myUid()

    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    val checkTask = AnrCheckTask()
}
