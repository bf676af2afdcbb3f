/*
 * Looks up a pack by group and pack id through AssetDeliveryPack.find, and only packs found there
 * can be downloaded, reported available or resolved to a path. downloadAssetPack suspends the
 * caller in a cancellable coroutine and registers a state listener with the asset pack manager.
 * The listener counts COMPLETED updates in a shared IntRef and resumes once that count equals the
 * number of requested pack names. It fails the call on FAILED, CANCELED or WAITING_FOR_WIFI.
 * Cancellation passes the listener back to the manager and stops the Firebase trace, which is a
 * single instance per repository, reused by every call.
 */
package com.gardarix.yonder.data.repository.assetdelivery

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.android.play.core.ktx.a
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.gardarix.yonder.domain.usecase.assetdelivery.AssetDeliveryPack
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.AssetDeliveryRepository
import timber.log.Timber

/**
 * Implementation of [AssetDeliveryRepository] backed by the Play Asset Delivery API through an [AssetPackManager].
 */
public class GooglePlayAssetDeliveryRepositoryImpl(context: Context) : AssetDeliveryRepository {

    private val assetPackManager: AssetPackManager = AssetPackManagerFactory.getInstance(context)
    /**
     * One trace object is shared by every download this instance runs; it is started when a
     * download begins and stopped on completion or cancellation.
     */
    private val downloadTrace: Trace = FirebasePerformance.getInstance().newTrace("play_asset_delivery_repository")

    override suspend fun downloadAssetPack(groupId: Int, packId: Int): Unit {
        // An unknown group and pack pair returns at once, without starting the trace or
        // suspending, so the caller sees a normal return.
        val availableAssetPack = AssetDeliveryPack.find(groupId, packId)
            ?: run {
                Timber.tag(TAG).b("No available asset pack")
                return
            }

        downloadTrace.start()
        val packNames = listOf(availableAssetPack.packName)
        // Counts COMPLETED updates for this call only; the listener compares it with
        // packNames.size, which is 1 here.
        val completedPackCounter = Ref.IntRef()

        assetPackManager.a(packNames)

        // The caller stays suspended until the listener resumes the continuation; intermediate
        // states leave it suspended.
        suspendCancellableCoroutine<Unit> { continuation ->
            val assetPackStateListener = AssetPackStateListener(
                continuation = continuation,
                ref = completedPackCounter,
                packNames = packNames,
                repository = this,
                assetPack = availableAssetPack,
            )

            continuation.invokeOnCancellation {
                assetPackManager.g(assetPackStateListener)
                downloadTrace.stop()
            }

            assetPackManager.a(assetPackStateListener)
        }
    }

    /**
     * Only checks the lookup table; it does not tell whether the pack has been downloaded yet.
     */
    override fun isAssetPackAvailable(groupId: Int, packId: Int): Boolean {
        return AssetDeliveryPack.find(groupId, packId) != null
    }

    /**
     * Returns null when the pack is unknown or when either chained step yields null.
     */
    override fun getAssetPackPath(groupId: Int, packId: Int): String? {
        return AssetDeliveryPack.find(groupId, packId)
            ?.let { assetPackManager.f(it.packName) }
            ?.d
    }

    /**
     * Bridges manager callbacks to exactly one suspended downloadAssetPack call; the counter and
     * continuation it touches belong to that call.
     */
    private class AssetPackStateListener(
        private val continuation: CancellableContinuation<Unit>,
        private val ref: Ref.IntRef,
        private val packNames: List<String>,
        private val repository: GooglePlayAssetDeliveryRepositoryImpl,
        private val assetPack: AssetDeliveryPack,
    ) : AssetPackStateUpdateListener {

        override fun onStateUpdate(assetPackState: AssetPackState) {
            // Once the continuation has been resumed or cancelled it is no longer active, so later
            // updates are ignored and resumeWith is not reached twice.
            if (continuation.isActive) {
                // Non-terminal branches return from onStateUpdate without resuming; terminal
                // branches yield a Result that is resumed below.
                val operationResult: Result<Unit> = when (assetPackState.h()) {
                    AssetPackStatus.UNKNOWN -> {
                        Timber.tag(TAG).m("[${assetPackState.g()}] Asset pack state unknown")
                        return
                    }

                    AssetPackStatus.PENDING -> {
                        Timber.tag(TAG).b("[${assetPackState.g()}] Asset pending")
                        return
                    }

                    AssetPackStatus.DOWNLOADING -> {
                        val downloadedBytes = assetPackState.d()
                        val totalBytes = assetPackState.i()
                        // For example, 512 of 2048 bytes gives 25.0; the value is only logged.
                        val completionPercent = 100.0 * downloadedBytes / totalBytes
                        Timber.tag(TAG).b("[${assetPackState.g()}] Downloading progress: $downloadedBytes/$totalBytes ($completionPercent)")
                        return
                    }

                    AssetPackStatus.TRANSFERRING -> {
                        Timber.tag(TAG).b("[${assetPackState.g()}] Transferring asset")
                        return
                    }

                    AssetPackStatus.COMPLETED -> {
                        // With one requested pack, the first COMPLETED update raises the count to
                        // 1 and resumes the call.
                        ref.element++
                        Timber.tag(TAG).b("[${assetPackState.g()}] Download Completed")
                        // Resume only once every requested pack has completed
                        if (ref.element == packNames.size) {
                            val trace = repository.downloadTrace
                            trace.start()
                            // The pack name and total size become attributes on the shared trace,
                            // and the finally block makes stop run even if putAttribute throws.
                            try {
                                trace.putAttribute("name", assetPackState.g())
                                trace.putAttribute("totalSize", assetPackState.i().toString())
                            } finally {
                                trace.stop()
                            }
                            repository.downloadTrace.stop()
                            Result.success(Unit)
                        } else {
                            return
                        }
                    }

                    AssetPackStatus.FAILED -> {
                        // Resumes with a failure, using the lookup's exception when one is present;
                        // otherwise a generic failure, since FAILED is final.
                        val packStates = repository.assetPackManager.e(listOf(assetPack.packName))
                        packStates.exception?.let { exception ->
                            Result.failure<Unit>(exception)
                        } ?: Result.failure<Unit>(IllegalStateException("[${assetPackState.g()}] Asset pack download failed"))
                    }

                    AssetPackStatus.CANCELED -> {
                        Result.failure(CancellationException())
                    }

                    // Waiting for Wi-Fi is handled like cancellation, so the caller gets a
                    // CancellationException instead of waiting.
                    AssetPackStatus.WAITING_FOR_WIFI -> {
                        Result.failure(CancellationException())
                    }

                    AssetPackStatus.NOT_INSTALLED -> {
                        Timber.tag(TAG).m("[${assetPackState.g()}] Asset not installed")
                        return
                    }

                    else -> return
                }

                // A failure Result makes downloadAssetPack throw its exception at the suspension
                // point.
                continuation.resumeWith(operationResult)
            }
        }
    }

    private companion object {
        /**
         * Tag applied to every log line from this class and its listener.
         */
        const val TAG = "GooglePlayAssetDeliveryRepositoryImpl"
    }
}
