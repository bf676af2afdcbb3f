/*
 * Supplies IDs that are server-aligned timestamps. Once synced, each call adds the monotonic time
 * elapsed since the sync to the stored server time. Before that, each call returns the device
 * clock while a background fetch tries to sync. Zero in serverTimeAtSync means not synced.
 */
package com.gardarix.yonder.data.repository.time

import android.os.SystemClock
import app.contract.IdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import time.RemoteCurrentTimeRepository

class ServerTimeRepositoryImpl(
    remoteRepository: RemoteCurrentTimeRepositoryImpl
) : IdProvider {

    private val remoteRepositoryRef: RemoteCurrentTimeRepository = remoteRepository

    var serverTimeAtSync: Long = 0L
    var elapsedRealtimeAtSync: Long = 0L

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getId(): Long {
        // Not synced yet: start a sync in the background and fall back to the device clock.
        if (serverTimeAtSync == 0L) {
            scope.launch {
                // A failure becomes null, leaving serverTimeAtSync at zero so the next call tries
                // again; each call made before a sync lands launches another fetch.
                val time = runCatching { remoteRepositoryRef.getCurrentTime() }.getOrNull()
                if (time != null) {
                    Logger.debug("setServerTime : $time")
                    serverTimeAtSync = time
                    // elapsedRealtime is monotonic, so changes to the device's wall clock do not
                    // affect the offset computed below.
                    elapsedRealtimeAtSync = SystemClock.elapsedRealtime()
                }
            }
            return System.currentTimeMillis()
        }

        val nowElapsed = SystemClock.elapsedRealtime()
        val elapsedDiff = nowElapsed - elapsedRealtimeAtSync
        // Example: synced at server time 1_000_000 with elapsed 5_000; a later elapsed 7_500 gives
        // 1_002_500.
        val serverTime = serverTimeAtSync + elapsedDiff
        Logger.debug("serverTime : $serverTime")
        return serverTime
    }

}
