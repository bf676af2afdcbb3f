/*
 * Dialog cancel listener that cancels the held JsResult when the dialog is cancelled.
 */
package com.gardarix.yonder.feature.common.webview

import android.content.DialogInterface
import android.webkit.JsResult

class JsResultCancelOnCancelListener(
    private val result: JsResult
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        result.cancel()
    }
}
