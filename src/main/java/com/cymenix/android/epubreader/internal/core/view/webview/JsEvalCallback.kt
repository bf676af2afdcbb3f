/*
 * Bridges a WebView script-evaluation callback to a coroutine by resuming the suspended caller
 * with the returned string.
 */
package com.cymenix.android.epubreader.internal.core.view.webview

import android.webkit.ValueCallback
import kotlinx.coroutines.CancellableContinuation

internal class JsEvalCallback<T>(
    private val continuation: CancellableContinuation<String>,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        continuation.resume(value) { }
    }
}
