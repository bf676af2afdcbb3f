/*
 * Suspends until Glide delivers a bitmap for a URL, turning Glide's target callbacks into a single
 * coroutine result. A ready bitmap resumes with that bitmap, and a failed or cleared load resumes
 * with null. All three callbacks share latestState, which records the last callback seen so a
 * later one can log what came before it. Each callback checks continuation.isActive, so only the
 * first one to arrive resumes.
 */
package com.gardarix.yonder.feature.common.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import lj.Logger
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a bitmap from a URL string using Glide.
 * Returns null if the image loading fails or is cleared.
 */
suspend fun RequestManager.loadBitmap(url: String): Bitmap? = suspendCancellableCoroutine { continuation ->
    val latestState = Ref.ObjectRef<String>()

    val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            latestState.element?.let { Logger.logMessage("latestState in onResourceReady = $it") }
            latestState.element = "resumed"
            // A continuation can be resumed only once, and after that it is no longer active. So a
            // later callback, such as a clear that follows a ready bitmap, only logs.
            if (continuation.isActive) {
                try {
                    continuation.resume(resource)
                } catch (e: Throwable) {
                    Logger.logError("Failed to load image", e)
                }
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            latestState.element?.let { Logger.logMessage("latestState in onLoadFailed = $it") }
            latestState.element = "failed"
            if (continuation.isActive) {
                try {
                    continuation.resume(null)
                } catch (e: Throwable) {
                    Logger.logError("Failed to load image", e)
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            latestState.element?.let { Logger.logMessage("latestState in onLoadCleared = $it") }
            latestState.element = "cleared"
            if (continuation.isActive) {
                try {
                    continuation.resume(null)
                } catch (e: Throwable) {
                    Logger.logError("Failed to load image", e)
                }
            }
        }
    }

    // The load starts only here, after the target exists, so every callback can reach the
    // continuation.
    asBitmap()
        .load(url)
        .into(target)
}
