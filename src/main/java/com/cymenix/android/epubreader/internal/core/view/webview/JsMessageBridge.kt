/*
 * Lets page scripts call postMessage with JSON strings and exposes them to Kotlin collectors as a
 * shared flow.
 */
package com.cymenix.android.epubreader.internal.core.view.webview

import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow

internal class JsMessageBridge {
    /**
     * New collectors get up to 10 replayed messages, and once the buffer fills the oldest is
     * dropped, so tryEmit never fails.
     */
    private val messageEvents = MutableSharedFlow<String>(
        replay = 10,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val messages = messageEvents

    @JavascriptInterface
    fun postMessage(json: String) {
        messageEvents.tryEmit(json)
    }
}
