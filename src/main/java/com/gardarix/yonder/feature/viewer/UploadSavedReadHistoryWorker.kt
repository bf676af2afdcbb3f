/*
 * Background work that runs the failed read-history save use case with 100 and reports success
 * only when its result has data.
 */
package com.gardarix.yonder.feature.viewer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.usecase.viewer.FailureOfSaveViewerReadHistoryUseCase

class UploadSavedReadHistoryWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val failureOfSaveViewerReadHistoryUseCase: FailureOfSaveViewerReadHistoryUseCase,
) : CoroutineWorker(
    context,
    workerParams,
) {
    override suspend fun doWork(): Result {
        val result = failureOfSaveViewerReadHistoryUseCase(100)
        // failure() rather than retry() means WorkManager does not rerun this request after an
        // empty result.
        return if (result.hasData()) Result.success() else Result.failure()
    }
}
