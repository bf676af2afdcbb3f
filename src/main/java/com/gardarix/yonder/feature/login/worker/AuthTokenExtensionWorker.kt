/*
 * Extends the auth token in the background. It reports success when the use case yields data, and
 * otherwise logs the error and asks WorkManager to retry a limited number of times.
 */
package com.gardarix.yonder.feature.login.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.gardarix.yonder.domain.model.getError
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.usecase.login.AuthTokenExtensionUseCase
import logging.Logger

/**
 * 인증 토큰을 연장하는 Worker
 */
class AuthTokenExtensionWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val authTokenExtensionUseCase: AuthTokenExtensionUseCase,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val result = authTokenExtensionUseCase(Unit)
        return when {
            result.hasData() -> Result.success()
            else -> {
                Logger.warn("Token extension error(retry=$runAttemptCount)", result.getError())
                // runAttemptCount is 0 on the first run, so attempts 0 to 2 ask for a retry and a
                // fourth unsuccessful run fails for good.
                if (runAttemptCount < 3) Result.retry() else Result.failure()
            }
        }
    }
}
