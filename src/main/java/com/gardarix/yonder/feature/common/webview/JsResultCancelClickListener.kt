/*
 * Dialog button listener that cancels the held JsResult, whichever button index is passed.
 */
package com.gardarix.yonder.feature.common.webview

import android.content.DialogInterface
import android.webkit.JsResult

class JsResultCancelClickListener(
    private val result: JsResult
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        result.cancel()
    }
}
