package com.naver.nelo.sdk.android

import app.deviceinfo.BasicInfoManager
import nelo.queue.NeloMessages
import queue.QueueFlags
import queue.QueueWorker
import app.threading.FileStore
import app.threading.LogStore

/**
 * Submitted once from init() so that startup work runs off the calling thread.
 */
object FlushTask : Runnable {
    override fun run() {
        // Pending file writes are flushed before the other components are touched.
        FileStore.writer.flush()
        // Make sure these components are initialized on the worker thread
        NeloMessages
        LogStore
        BasicInfoManager
        QueueFlags
        QueueWorker
    }
}
