/*
 * Starts a Play fetch of the screen's pack and suspends until Play reports a final state for that
 * pack. Completion becomes success, failure becomes an IOException error carrying Play's error
 * code, and a cancel or a wait for Wi-Fi becomes a cancellation error. A screen with no matching
 * pack succeeds at once.
 */
package com.gardarix.yonder.domain.usecase.assetdelivery

import com.gardarix.yonder.domain.core.asError
import com.gardarix.yonder.domain.core.asSuccess
import com.gardarix.yonder.domain.model.DataResult
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Downloads the screen's asset pack from Play and waits until it is stored, failed or cancelled. */
class DownloadAssetPackUseCase(private val assetPackManager: AssetPackManager) {
    suspend fun execute(params: Params): DataResult<Unit> {
        val packName = AssetPackSpec.find(params.dpi, params.width)?.packName ?: return Unit.asSuccess()
        return suspendCancellableCoroutine { continuation ->
            val listener = object : AssetPackStateUpdateListener {
                override fun onStateUpdate(state: com.google.android.play.core.assetpacks.AssetPackState) {
                    // Updates for other packs are ignored, as are any arriving after the call
                    // resumed or was cancelled, so the continuation resumes at most once.
                    if (state.name() != packName || !continuation.isActive) return
                    val result = when (state.status()) {
                        AssetPackStatus.COMPLETED -> Unit.asSuccess()
                        AssetPackStatus.FAILED -> IOException("Asset pack $packName failed with error ${state.errorCode()}").asError()
                        // A pack waiting for Wi-Fi ends the call as cancelled instead of keeping
                        // the caller suspended.
                        AssetPackStatus.CANCELED, AssetPackStatus.WAITING_FOR_WIFI -> CancellationException().asError()
                        else -> return
                    }
                    // Unregistering before resuming keeps later updates from reaching a finished
                    // call.
                    assetPackManager.unregisterListener(this)
                    // Failures also resume as a successful continuation; the error travels inside
                    // DataResult, so execute itself does not throw them.
                    continuation.resumeWith(Result.success(result))
                }
            }
            // Cancelling the caller's coroutine removes the listener, so the manager keeps no
            // reference to the abandoned call.
            continuation.invokeOnCancellation { assetPackManager.unregisterListener(listener) }
            // The listener is registered before fetch, so an update sent right after the fetch
            // starts is not missed.
            assetPackManager.registerListener(listener)
            assetPackManager.fetch(listOf(packName))
        }
    }

    data class Params(val dpi: Int, val width: Int)
}
