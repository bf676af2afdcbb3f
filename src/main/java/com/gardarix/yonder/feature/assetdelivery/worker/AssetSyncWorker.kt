/*
 * Background job that makes sure the asset pack for a given screen density and width is on the
 * device. It downloads the pack when the availability check passes but no pack is found. Density
 * and width come from the worker input, and every path that does not throw reports success, so
 * WorkManager sees failure only when something throws.
 */
package com.gardarix.yonder.feature.assetdelivery.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.gardarix.yonder.domain.model.availability
import com.gardarix.yonder.domain.model.rethrowFailure
import com.gardarix.yonder.domain.usecase.assetdelivery.CheckAvailableAssetPackUseCase
import com.gardarix.yonder.domain.usecase.assetdelivery.DownloadAssetPackUseCase
import com.gardarix.yonder.domain.usecase.assetdelivery.GetAssetPackUseCase
import logging.Logger
import util.logTag

class AssetSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val downloadAssetPackUseCase: DownloadAssetPackUseCase,
    private val getAssetPackUseCase: GetAssetPackUseCase,
    private val checkAvailableAssetPackUseCase: CheckAvailableAssetPackUseCase
) : CoroutineWorker(context, workerParams) {


    override suspend fun doWork(): Result = try {
        // A missing key yields 0, and that 0 is still passed to the use cases unchanged.
        val dpi = inputData.getInt(KEY_INPUT_DPI_DENSITY, 0)
        val width = inputData.getInt(KEY_INPUT_SCREEN_WIDTH, 0)
        val isPackAvailable = checkAvailableAssetPackUseCase.execute(
            CheckAvailableAssetPackUseCase.Params(
                dpi,
                width
            )
        ).availability()
        when (isPackAvailable) {
            true -> {
                val result = getAssetPackUseCase.execute(
                    GetAssetPackUseCase.Params(
                        dpi,
                        width
                    )
                )
                // A non-null availability from the get use case means the pack is already present,
                // so no download runs.
                when (result.availability() != null) {
                    true  -> {
                        Logger.tag(logTag())
                        Logger.debug("Asset pack existed")
                        Result.success()
                    }

                    false -> {
                        Logger.tag(logTag())
                        Logger.debug("Fetching asset pack for dpi:$dpi - $width")
                        // Any exception thrown here, including one from rethrowFailure, is caught
                        // below and becomes Result.failure.
                        downloadAssetPackUseCase.execute(
                            DownloadAssetPackUseCase.Params(
                                dpi,
                                width
                            )
                        ).rethrowFailure()
                        Result.success()
                    }
                }
            }

            // A false or null availability ends the run as a success without fetching anything.
            false -> Result.success()
            else  -> Result.success()
        }
    } catch (e: Throwable) {
        // Because the catch is for Throwable, any error from the use cases ends the run with
        // failure.
        Logger.tag(logTag())
        Logger.error(e)
        Result.failure()
    }

    companion object {
        const val KEY_INPUT_DPI_DENSITY = "KEY_INPUT_DPI_DENSITY"
        const val KEY_INPUT_SCREEN_WIDTH = "KEY_INPUT_SCREEN_WIDTH"
    }
}
