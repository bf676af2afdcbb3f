/*
 * Loads a drawable for a named asset from a Play asset pack picked for this device's screen
 * density and width. resolve suspends until PackStateListener resumes it, either at once when the
 * pack is already installed or after a registered listener sees the pack reach COMPLETED.
 */
package com.gardarix.yonder.feature.assetdelivery.resolver

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.gardarix.yonder.domain.usecase.assetdelivery.AssetPackSpec
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

class DrawableResolver(context: Context) {

    /**
     * Not private because PackStateListener reads it to find the asset file's location.
     */
    val assetPackManager: AssetPackManager
    private val densityDpi: Int
    private val screenWidth: Int

    init {
        assetPackManager = AssetPackManagerFactory.getInstance(context)
        densityDpi = context.resources.displayMetrics.densityDpi
        screenWidth = context.resources.displayMetrics.widthPixels
    }

    suspend fun resolve(assetName: String): Drawable? {
        // Returns null without touching the asset pack manager when no spec matches the captured
        // density and width.
        val assetPackSpec = AssetPackSpec
            .find(
                densityDpi,
                screenWidth
            )
            ?: return null

        Logger.debug("Resolving for ${assetPackSpec.assetPrefix}_${assetName} - ${assetPackSpec.packName}")

        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                // clearListeners removes every listener on the manager, not only the one
                // registered by this call.
                assetPackManager.clearListeners()
            }
            // check if asset pack is available - reuse if it is
            if (assetPackManager.getPackLocation(assetPackSpec.packName) != null) {
                PackStateListener.resolveFromExistingPack(assetPackSpec,  this, assetName, continuation)
            } else {
                assetPackManager.registerListener(PackStateListener(assetPackSpec, this, assetName, continuation))
                // else - wait for state listener to pick up ready to access asset packs
            }
        }
    }
}
