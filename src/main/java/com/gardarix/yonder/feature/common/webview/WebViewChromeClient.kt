/*
 * Provides the WebView's file chooser and its JavaScript alert and confirm dialogs. For file
 * selection, the callback is stored on the fragment and the fragment's launcher is started; the
 * launcher's result path must later answer that callback. Each alert and confirm dialog completes
 * its JsResult on every way out, because the page's script stays blocked until confirm or cancel
 * is called.
 */
package com.gardarix.yonder.feature.common.webview

import android.app.AlertDialog
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gardarix.yonder.feature.common.R as StringResources

class WebViewChromeClient(
    private val webView: WebView,
    private val fragment: WebViewFragment
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // The callback is stored before launching so it is in place when the result comes back,
        // and it replaces any earlier stored callback.
        this.fragment.filePathCallback = filePathCallback

        fragment.fileChooserLauncher.launch(fileChooserParams.createIntent())
        return true
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        // The context comes from the constructor's WebView, not from the nullable view parameter.
        val context = webView.context
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(context.getString(StringResources.string.common_ok)) { dialog, which ->
                result.confirm()
            }
            .setCancelable(true)
            .setOnCancelListener(JsResultConfirmOnCancelListener(result))
            .show()
        // Returning true tells the WebView that this dialog is handled here.
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        val context = webView.context
        // OK confirms, while Cancel and cancelling the dialog both cancel, so the script's
        // confirm() returns true only when OK is pressed.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(context.getString(StringResources.string.common_cancel), JsResultCancelClickListener(result))
            .setPositiveButton(context.getString(StringResources.string.common_ok), JsResultConfirmClickListener(result))
            .setCancelable(true)
            .setOnCancelListener(JsResultCancelOnCancelListener(result))
            .show()
        return true
    }
}
