/*
 * Measures how long an episode is viewed. start opens a record at the current time. Each onPause
 * adds the time elapsed since the record's startTime to the running total, moves startTime to now
 * and saves the total through the save use case. stop adds the final stretch, logs the total to
 * analytics, clears the saved record and resets the state.
 */
package com.gardarix.yonder.feature.viewer

import android.app.Activity
import android.content.Context
import com.gardarix.yonder.domain.usecase.viewer.RemoveViewerRecordTimeUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveViewerRecordTimeUseCase
import com.gardarix.yonder.feature.common.analytics.logViewerViewRecordedTime
import kotlinx.coroutines.coroutineScope
import lj.Logger
import viewer.ViewerRecordTimeRequest

class ViewerTimeRecorder(
    activityContext: Activity,
    private val saveRecordTimeUseCase: SaveViewerRecordTimeUseCase,
    private val clearRecordTimeUseCase: RemoveViewerRecordTimeUseCase,
) {

    private val context = activityContext
    private var recording = false
    /**
     * stop restores this all-zero record so that nothing from the finished episode carries over.
     */
    private val emptyRecordTime = RecordTime(0L, 0L, 0L, 0L)
    private var currentRecordTime = emptyRecordTime

    data class RecordTime(
        val titleId: Long,
        val episodeId: Long,
        val startTime: Long,
        val activeDuration: Long
    )

    /**
     * Starts recording the viewing time of the given episode from now.
     */
    fun start(titleId: Long, episodeId: Long) {
        recording = true
        currentRecordTime = RecordTime(titleId, episodeId, System.currentTimeMillis(), 0L)
    }

    /**
     * Adds the time since the last start to the active duration and saves the record time.
     */
    suspend fun onPause(): Unit = coroutineScope {
        currentRecordTime.let {
            val endTime = System.currentTimeMillis()
            val elapsedTime = endTime - it.startTime
            val activeDuration = it.activeDuration + elapsedTime
            // Moving startTime to endTime means the next onPause or stop counts only time from
            // here on. For example, start at 1000 and pause at 4000 stores an activeDuration of
            // 3000 with a startTime of 4000.
            currentRecordTime = RecordTime(it.titleId, it.episodeId, endTime, activeDuration)

            Logger.d("ViewerTimeRecorder onPause $activeDuration")

            currentRecordTime.let { recordTime ->
                val viewerRecord = ViewerRecordTimeRequest(
                    titleId = recordTime.titleId,
                    episodeId = recordTime.episodeId,
                    activeDurationTime = recordTime.activeDuration
                )
                saveRecordTimeUseCase(viewerRecord)
            }
        }
    }

    /**
     * Logs the recorded viewing time, clears the saved record and resets the current record time.
     */
    suspend fun stop(): Unit = coroutineScope {
        // Because this flag is cleared, a second stop does nothing until start runs again.
        if (recording) {
            recording = false

            currentRecordTime.let {
                val endTime = System.currentTimeMillis()
                val elapsedTime = endTime - it.startTime
                val activeDuration = it.activeDuration + elapsedTime
                // The final total is only logged, not stored in currentRecordTime, because the
                // record is reset below.
                context.logViewerViewRecordedTime(it.titleId, it.episodeId, activeDuration)
                clearRecordTimeUseCase()
            }
            currentRecordTime = emptyRecordTime
        }
    }
}
