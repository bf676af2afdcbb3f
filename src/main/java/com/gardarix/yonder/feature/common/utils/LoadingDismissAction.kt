package com.gardarix.yonder.feature.common.utils

import android.content.Context

/**
 * Dismiss callback — delegates to the shared [dismissLoading] extension.
 */
internal class LoadingDismissAction(private val context: Context) : () -> Unit {
    /**
     * Holds the context for as long as this callback is referenced.
     */
    override fun invoke() {
        context.dismissLoading()
    }
}
