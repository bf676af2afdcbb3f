/*
 * Turns back-key releases into steps back through the WebView's history. With no history, or for
 * any other key or action, it returns false so normal back handling runs.
 */
package com.gardarix.yonder.feature.common.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class WebViewBackKeyListener(
    private val webView: WebView,
    private val fragment: WebViewFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (webView.canGoBack()) {
            // Only ACTION_UP is acted on, and the matching ACTION_DOWN returns false.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack()
                return true
            }
        }

        return false
    }
}
