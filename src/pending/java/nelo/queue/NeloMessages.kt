/*
 * Buffers log entries in LogStore and ships them from a single background HandlerThread.
 * enqueueEvent writes an entry, then either arms a delayed flush or posts an immediate one. The
 * worker's handler runs sendEvents, which prunes old rows, sends crash rows through sendCrashes
 * and then every url, and deletes each batch when the outcome allows. Writers and the sender
 * synchronize on logStore, while awaitCrashFlush pairs queueLock with the flushDone condition so a
 * caller can block up to two seconds while the worker sends crashes. Flushes are also armed when
 * the object is created and whenever the app returns to the foreground.
 */
package nelo.queue

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.log.Logger
import app.threading.LogStore
import com.naver.nelo.sdk.android.a_2
import com.naver.nelo.sdk.android.exceptions.ConnectErrorException
import com.naver.nelo.sdk.android.exceptions.InvalidDataException
import com.naver.nelo.sdk.android.exceptions.ResponseErrorException
import com.naver.nelo.sdk.android.log.Log
import com.naver.nelo.sdk.android.log.LogType
import nelo.config.Constants
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@SuppressLint("StaticFieldLeak")
object NeloMessages : AppLifecycle.ForegroundListener {

    /**
     * Message codes dispatched by WorkerHandler.handleMessage; postMessage and scheduleFlush check
     * them with hasMessages before posting, so a code that is already pending is not queued again.
     */
    private const val MSG_FLUSH_QUEUE = 3
    private const val MSG_DELETE_ALL = 4
    private const val MSG_FLUSH_DELAY = 5
    private const val MSG_FLUSH_QUEUE_CRASH = 6

    /**
     * When true, enqueueEvent posts an immediate flush instead of a delayed one; it is reset to
     * false after each immediate post.
     */
    var flushPending = false
    val appContext: Context? = a_2.b()
    /**
     * Property initializers run in declaration order before the init block, so the worker thread
     * is started and its handler exists by the time init calls scheduleFlush.
     */
    val flushWorker = FlushWorker()
    val logStore = LogStore
    /**
     * Held by awaitCrashFlush from posting the crash message until await releases it, and by the
     * worker only to signal flushDone, so the signal cannot arrive before the wait has begun.
     */
    val queueLock: ReentrantLock = ReentrantLock()
    val flushDone = queueLock.newCondition()


    /**
     * Runs on first access to the object: registers for foreground callbacks and arms the first
     * delayed flush.
     */
    init {
        AppLifecycle.listeners.add(this)
        scheduleFlush()
    }

    /**
     * Entries over 524288 approximate bytes (512 KiB) are dropped with a warning; otherwise the
     * entry is inserted under the logStore lock and the insert result picks the flush path. Any
     * throwable is caught and logged, so callers never see a failure.
     */
    fun enqueueEvent(param: Log) {
        try {
            val dataSize = param.lengthApproximate

            if (dataSize > 524288) {
                Logger.warn(
                    "Can't write data with size $dataSize (max item size is 524288)",
                    null,
                )
                return
            }
            synchronized(logStore) {
                val result = logStore.addLog(param)
                Logger.info("enqueueEventMessage insert result: $result")
                if (result < 0) {
                    Logger.warn(
                        "Failed to enqueue the event $result",
                        null,
                    )
                }

                // The delayed path is taken only when the result is not -2, is below
                // MAX_BUFFERED_EVENTS and no flush is pending; for example -1 still takes the
                // delayed path, while -2 or a result at the limit forces an immediate flush.
                // Outside the main process a flush broadcast is sent on either path.
                if (result != -2 && result < Constants.MAX_BUFFERED_EVENTS && !flushPending) {
                    scheduleFlush()
                    if (!Constants.isInMainProcess(appContext)) {
                        FlushBroadcaster.sendFlush()
                    }
                } else {
                    // postMessage skips this if a MSG_FLUSH_QUEUE is already waiting, so repeated
                    // inserts at the limit queue a single flush.
                    val m = Message.obtain()
                    m.what = MSG_FLUSH_QUEUE
                    flushWorker.postMessage(m)
                    if (!Constants.isInMainProcess(appContext)) {
                        FlushBroadcaster.sendFlush()
                    }
                    flushPending = false
                }
            }
        } catch (e: Throwable) {
            Logger.info("NeloMessages, enqueueEventMessage error:$e")
        }
    }

    /**
     * In the main process, posts a crash flush and blocks the caller until the worker signals
     * flushDone or 2000 ms pass. In another process it only broadcasts a flush request carrying
     * MSG_FLUSH_QUEUE, records the broadcast time and returns at once.
     */
    @Throws(InterruptedException::class)
    fun awaitCrashFlush() {
        val m: Message
        if (!Constants.isInMainProcess(appContext)) {
            val intent = Intent()
            intent.action = "com.naver.nelo.sdk.android.flush"
            intent.putExtra("MSG", MSG_FLUSH_QUEUE)
            FlushBroadcaster.context.sendBroadcast(intent)
            FlushBroadcaster.lastBroadcastTime = System.currentTimeMillis()
        } else {
            queueLock.withLock {
                m = Message.obtain()
                m.what = MSG_FLUSH_QUEUE_CRASH
                flushWorker.postMessage(m)
                val timeStart = System.currentTimeMillis()
                // await releases queueLock while waiting so the worker can take it to signal; the
                // return value is not checked, so a timeout and a signal end the same way and only
                // the elapsed time is logged.
                flushDone.await(2000L, TimeUnit.MILLISECONDS)
                val timeToWait = System.currentTimeMillis() - timeStart
                Logger.info("Sending crash for duration: " + timeToWait)
            }
        }
    }

    /**
     * Arms a MSG_FLUSH_DELAY that fires after FLUSH_RETRY_INTERVAL_MSEC unless either flush code
     * is already queued, so calls made while a flush waits neither push it further out nor stack
     * duplicates.
     */
    fun scheduleFlush() {
        val m = Message.obtain()
        m.what = MSG_FLUSH_DELAY
        val delay = Constants.FLUSH_RETRY_INTERVAL_MSEC
        // Holding flushWorker.lock makes the hasMessages checks and the send one step with respect
        // to postMessage, which takes the same lock.
        synchronized(flushWorker.lock) {
            val w = flushWorker.handler
            if (w == null) {
                Logger.warn("NeloMessages Dead worker dropping a message: " + m.what)
            } else if (!w.hasMessages(MSG_FLUSH_QUEUE) && !w.hasMessages(MSG_FLUSH_DELAY)) {
                // Skip when a flush is already queued
                w.sendMessageDelayed(m, delay)
            }
        }
    }

    /**
     * Returns true if any of the ten queried network types reports isConnected, and false for a
     * null context or ConnectivityManager. getNetworkInfo can return null for a type, hence the
     * null check on each result.
     */
    fun isNetworkConnected(): Boolean {
        if (appContext == null) {
            Logger.warn("NetworkUtil,isNetworkConnected :  context is null ")
            return false
        }
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            val mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val mobileMms = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS)
            val mobileSupl = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_SUPL)
            val mobileDun = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_DUN)
            val mobileHipri = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI)
            val wimax = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)

            // bluetooth
            val bluetooth = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

            // dummy
            val dummy = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_DUMMY)

            // ethernet
            val ethernet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)

            return  (mobile != null && mobile.isConnected) ||
                    (wifi != null && wifi.isConnected) ||
                    (mobileMms != null && mobileMms.isConnected) ||
                    (mobileSupl != null && mobileSupl.isConnected) ||
                    (mobileDun != null && mobileDun.isConnected) ||
                    (mobileHipri != null && mobileHipri.isConnected) ||
                    (wimax != null && wimax.isConnected) ||
                    (bluetooth != null && bluetooth.isConnected) ||
                    (dummy != null && dummy.isConnected) ||
                    (ethernet != null && ethernet.isConnected)
        }
        Logger.warn("NetworkUtil,isNetworkConnected :  connectivityManager is null ")
        return false
    }

    /**
     * Sends only crash-type rows, one url at a time. It returns early with no network or outside
     * the main process; if those checks throw, it logs and carries on. Runs for
     * MSG_FLUSH_QUEUE_CRASH and at the start of each sendEvents pass.
     */
    fun sendCrashes() {
        try {
            if (!isNetworkConnected()) {
                Logger.warn("sendData, Network not Available")
                return
            } else {
                if (!Constants.isInMainProcess(appContext)) {
                    Logger.warn("sendData, not in Main process")
                    return
                }
            }
        } catch (e: Exception) {
            Logger.warn("NeloMessages, sendCrash checking failed", e)
        }
        val ids: MutableList<String>
        // Urls are copied out under the lock, and each batch is then fetched under a fresh lock,
        // so enqueueEvent can insert between batches.
        synchronized(logStore) { ids = logStore.getUrls(LogType.CRASH.value) }

        for (id in ids) {
            // Keep sending while events are left for this url
            var count = 100
            // count starts at 100 only to enter the loop; afterwards it holds what cleanupEvents
            // returns, and the 0 set on a non-deletable outcome moves on to the next url, so a
            // failing batch is not retried within the same flush.
            while (count > 0) {
                var data: Array<String?>?
                synchronized(logStore) { data = logStore.generateDataString(id, LogType.CRASH.value) }
                // A null batch ends this url's loop without calling cleanupEvents.
                if (data == null) {
                    Logger.info("NeloMessages, sendCrash generateDataString result is null, url = $id")
                    break
                }
                var deletable = false
                // The first element, lastId, is later handed to cleanupEvents together with the
                // url; the second element is the payload passed to the call below.
                val lastId = data!![0]
                val loggingData = data!![1].toString()
                Logger.info("NeloMessages, sendCrash")
                var dropToSendFailure: String? = null
                var errorSendFailure: String? = null
                var softSendFailure: String? = null
                var unknownExSendFailure: String? = null

                try {
                    // The exceptions thrown here decide the batch's fate; a normal return counts
                    // as success.
                    androidx.compose.foundation.gestures.b.Y(id, loggingData)
                } catch (ce: ConnectErrorException) {
                    softSendFailure = "Connection error: " + ce.message
                } catch (ide: InvalidDataException) {
                    dropToSendFailure = "Invalid data: " + ide.message
                } catch (rese: ResponseErrorException) {
                    // Success, InvalidDataException and a ResponseErrorException with a code other
                    // than 403 or 500–599 mark the batch deletable; a connection error, 403, a 5xx
                    // code or any other exception keep the rows for a later flush. For example
                    // HTTP 400 deletes the batch, while 503 keeps it and stops this url.
                    if (!(rese.httpCode == 403 || (rese.httpCode >= 500 && rese.httpCode < 600))
                    ) //Restful Return Response Not 200
                    {
                        deletable = true
                    }
                    errorSendFailure = "ResponseErrorException: " + rese.message
                } catch (ex: Exception) {
                    unknownExSendFailure = "Exception: " + ex.message
                } finally {
                    // At most one failure string is set per attempt, so this chain logs just that
                    // one; the invalid-data and no-failure branches set deletable, and the
                    // response-error branch keeps whatever the catch chose.
                    if (unknownExSendFailure != null) {
                        if (!TextUtils.isEmpty(unknownExSendFailure)) {
                            Logger.warn("NeloMessages, sendCrash $unknownExSendFailure. [lastId = $lastId, url = $id]")
                        }
                    } else {
                        if (softSendFailure != null) {
                            if (!TextUtils.isEmpty(softSendFailure)) {
                                Logger.warn("NeloMessages, sendCrash $softSendFailure. [lastId = $lastId, url = $id]")
                            }
                        } else {
                            if (dropToSendFailure != null) {
                                if (!TextUtils.isEmpty(dropToSendFailure)) {
                                    Logger.warn("NeloMessages, sendCrash $dropToSendFailure. [lastId = $lastId, url = $id]")
                                }
                                deletable = true
                            } else {
                                if (errorSendFailure != null) {
                                    if (!TextUtils.isEmpty(errorSendFailure)) {
                                        Logger.warn("NeloMessages, sendCrash $errorSendFailure. [lastId = $lastId, url = $id]")
                                    }
                                } else {
                                    deletable = true
                                }
                            }
                        }
                    }

                    // cleanupEvents receives the crash type, lastId and url; a positive return
                    // fetches another batch for this url, and 0 moves on.
                    if (deletable) {
                        Logger.info("NeloMessages, sendCrash Events being flushing. [lastId = $lastId, url = $id]")
                        count = logStore.cleanupEvents(LogType.CRASH.value, lastId, id)
                        Logger.info("NeloMessages,sendCrash Events flushed. [left = $count, url = $id]")
                    } else {
                        count = 0
                    }
                }
            }
        }
    }

    /**
     * Full flush run on the worker for MSG_FLUSH_QUEUE and MSG_FLUSH_DELAY: prunes aged rows,
     * checks network and process, sends crashes, then sends every url with no type filter. Pruning
     * comes before the connectivity check, so it happens even offline.
     */
    fun sendEvents() {
        val ids: MutableList<String>

        try {
            // 252000000 ms is 70 hours, so crash rows older than that are deleted; normal rows use
            // 86400000 ms, which is 24 hours.
            val beforedays = System.currentTimeMillis() - 252000000L
            LogStore.deleteEventsBefore(LogType.CRASH.value, beforedays)

            val beforeNormalDays = System.currentTimeMillis() - 86400000L
            LogStore.deleteEventsBefore(LogType.NORMAL.value, beforeNormalDays)

            if (!isNetworkConnected()) {
                Logger.warn("sendData, Network not Available")
                return
            } else {
                if (!Constants.isInMainProcess(appContext)) {
                    Logger.warn("sendData, not in Main process")
                    return
                }
            }

        } catch (e: Exception) {
            Logger.warn("NeloMessages, sendData checking failed", e)
        }

        // Crash rows are sent before the general pass; sendCrashes repeats the network and process
        // checks on its own.
        sendCrashes()

        synchronized(logStore) { ids = logStore.getUrls(null) }

        for (id in ids) {
            // Keep sending while events are left for this url
            var count = 100
            while (count > 0) {
                var data: Array<String?>?
                synchronized(logStore) { data = logStore.generateDataString(id, null) }
                if (data == null) {
                    Logger.info("NeloMessages, generateDataString result is null, url = $id")
                    break
                }
                var deletable = false
                val lastId = data!![0]
                val loggingData = data!![1].toString()
                Logger.info("NeloMessages, sendData")

                var dropToSendFailure: String? = null
                var errorSendFailure: String? = null
                var softSendFailure: String? = null
                var unknownExSendFailure: String? = null

                try {
                    androidx.compose.foundation.gestures.b.Y(id, loggingData)

                } catch (ce: ConnectErrorException) {
                    softSendFailure = "Connection error: " + ce.message
                } catch (ide: InvalidDataException) {
                    dropToSendFailure = "Invalid data: " + ide.message
                } catch (rese: ResponseErrorException) {
                    // Same outcome rules as in sendCrashes: 403 and 5xx keep the rows, any other
                    // response error deletes them.
                    if (!(rese.httpCode == 403 || (rese.httpCode >= 500 && rese.httpCode < 600))
                    ) //Restful Return Response Not 200
                    {
                        deletable = true
                    }
                    errorSendFailure = "ResponseErrorException: " + rese.message
                } catch (ex: Exception) {
                    unknownExSendFailure = "Exception: " + ex.message
                } finally {
                    if (unknownExSendFailure != null) {
                        if (!TextUtils.isEmpty(unknownExSendFailure)) {
                            Logger.warn("NeloMessages, $unknownExSendFailure. [lastId = $lastId, url = $id]")
                        }
                    } else {
                        if (softSendFailure != null) {
                            if (!TextUtils.isEmpty(softSendFailure)) {
                                Logger.warn("NeloMessages, $softSendFailure. [lastId = $lastId, url = $id]")
                            }
                        } else {
                            if (dropToSendFailure != null) {
                                if (!TextUtils.isEmpty(dropToSendFailure)) {
                                    Logger.warn("NeloMessages, $dropToSendFailure. [lastId = $lastId, url = $id]")
                                }
                                deletable = true
                            } else {
                                if (errorSendFailure != null) {
                                    if (!TextUtils.isEmpty(errorSendFailure)) {
                                        Logger.warn("NeloMessages, $errorSendFailure. [lastId = $lastId, url = $id]")
                                    }
                                } else {
                                    deletable = true
                                }
                            }
                        }
                    }

                    // cleanupEvents gets a null type here, matching the null filter used to fetch
                    // the batch.
                    if (deletable) {
                        Logger.info("NeloMessages,Events being flushing. [lastId = $lastId, url = $id]")
                        count = logStore.cleanupEvents(null, lastId, id)
                        Logger.info("NeloMessages,Events flushed. [left = $count, url = $id]")
                    } else {
                        count = 0
                    }
                }
            }
        }
    }

    /**
     * Single background thread, created with priority 1, that owns the handler. Every flush, crash
     * send and delete runs on it in arrival order, so sends never overlap.
     */
    class FlushWorker : HandlerThread("Nelo.FlushWorkerThread", 1) {
        val lock = Any()
        val handler: WorkerHandler
        init {
            // start() must come first because looper is only available once the thread is running,
            // which is why the handler is built right after it.
            start()
            handler = WorkerHandler(looper)
        }

        /**
         * Posts m unless a message with the same code is already queued. A dropped
         * MSG_FLUSH_QUEUE_CRASH is still answered, because the pending one signals flushDone when
         * it runs.
         */
        fun postMessage(m: Message) {
            synchronized(lock) {
                val w = handler
                if (w == null) {
                    Logger.warn("NeloMessages Dead worker dropping a message: " + m.what)
                } else if (!w.hasMessages(m.what)) { //Dropping duplicated messages
                    w.sendMessage(m)
                }
            }
        }

        inner class WorkerHandler(looper: Looper) : Handler(looper) {
            override fun handleMessage(msg: Message) {
                try {
                    // An unknown code throws into the catch below, which only logs, so the looper
                    // keeps processing later messages.
                    when (msg.what) {
                        MSG_FLUSH_QUEUE -> {
                            Logger.info("handling msg (FLUSH_QUEUE)")
                            sendEvents()
                        }
                        MSG_FLUSH_DELAY -> {
                            Logger.info("handling msg (MSG_FLUSH_DELAY)")
                            sendEvents()
                        }
                        MSG_FLUSH_QUEUE_CRASH -> {
                            // The crash is sent without queueLock, so awaitCrashFlush's bounded
                            // wait can time out and take the lock back while a send hangs. Only
                            // the signal is sent under that lock.
                            Logger.info("handling msg (FLUSH_QUEUE_CRASH)")
                            sendCrashes()
                            queueLock.withLock {
                                Logger.info("ready to signal all")
                                flushDone.signalAll()
                            }
                        }
                        MSG_DELETE_ALL -> {
                            Logger.info("handling msg (MSG_DELETE_ALL)")
                            // Removes every row of the table under the logStore lock, so no insert
                            // or batch read interleaves; an error is logged and the table is left
                            // as it was.
                            synchronized(logStore) {
                                try {
                                    LogStore.database.delete(LogStore.tableName, null, null)
                                } catch (e: Exception) {
                                    Logger.warn("deleteAllEvents error", e)
                                }
                            }
                        }
                        else -> throw Exception("Unexpected message received by worker: " + msg)
                    }
                } catch (t: Throwable) {
                    Logger.warn("NeloMessages Worker threw an exception", t)
                }
            }
        }
    }

    override fun onBackground() {
    }

    /**
     * Each return to the foreground arms a delayed flush, subject to the same skip-if-queued
     * check.
     */
    override fun onForeground() {
        scheduleFlush()
    }
}
