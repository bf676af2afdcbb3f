/*
 * Connects asset pack state updates to a suspended resolve call and resumes its continuation with
 * the drawable. The companion lookup is shared: DrawableResolver calls it directly for an
 * installed pack, and onStateUpdate calls it after a COMPLETED update.
 */
package com.gardarix.yonder.feature.assetdelivery.resolver

import android.graphics.drawable.Drawable
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.gardarix.yonder.domain.usecase.assetdelivery.AssetPackSpec
import kotlinx.coroutines.CancellableContinuation
import logging.Logger

class PackStateListener(private val spec: AssetPackSpec, private val resolver: DrawableResolver, private val assetName: String, private val continuation: CancellableContinuation<Drawable?>) : AssetPackStateUpdateListener {
    override fun onStateUpdate(assetPackState: AssetPackState) {
        // PENDING, DOWNLOADING and TRANSFERRING only log and keep the caller waiting. Any other
        // status besides COMPLETED cancels the caller's coroutine instead of resuming it with
        // null.
        when (assetPackState.status()) {
            AssetPackStatus.PENDING,
            AssetPackStatus.DOWNLOADING,
            AssetPackStatus.TRANSFERRING -> Logger.debug("Waiting for asset")

            AssetPackStatus.COMPLETED   -> {
                // The isActive check skips a continuation that has already been cancelled or
                // resumed.
                if (continuation.isActive) {
                    resolveFromExistingPack(spec, resolver, assetName, continuation)
                }
            }

            else                        -> if (continuation.isActive) {
                // error / indefinite wait cancelled by user / missing asset etc - cancel the request
                continuation.cancel()
            }
        }
    }

    companion object {
        fun resolveFromExistingPack(
            spec: AssetPackSpec,
            resolver: DrawableResolver,
            assetName: String,
            continuation: CancellableContinuation<Drawable?>
        ) {
            // The file name is the spec prefix, an underscore and the asset name, so prefix p and
            // asset logo give p_logo.
            val location = resolver.assetPackManager.getAssetLocation(spec.packName, "${spec.assetPrefix}_$assetName")
            val drawable = location?.run {
                Drawable.createFromPath(path())
            }
            // Resumes with null when the pack lacks the asset or its file cannot be decoded as a
            // drawable.
            continuation.resumeWith(Result.success(drawable))
        }
    }
}
