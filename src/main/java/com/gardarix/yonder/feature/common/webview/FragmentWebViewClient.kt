/*
 * Decides, for each navigation in the fragment's WebView, whether the WebView loads the URL itself
 * or the request goes to another activity, and on every page start copies the view's back and
 * forward availability into the fragment's view model. When shouldOverrideUrlLoading returns true,
 * the WebView does not load the URL. Parsed intent URIs are launched; if no activity takes them,
 * the code tries a fallback URL extra and then a market link for the intent's package. The app's
 * own scheme and "market" go to handleDeepLink, and any other scheme is left to the WebView.
 */
package com.gardarix.yonder.feature.common.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import com.gardarix.yonder.feature.common.R as StringResources
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import logging.Logger

class FragmentWebViewClient(
    private val webView: WebView,
    private val fragment: WebViewFragment
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // This runs on every page start, so the view model's back and next flags follow the
        // history as it stands when each new page begins.
        fragment.viewModel.setBackEnable(view.canGoBack())
        fragment.viewModel.setNextEnable(view.canGoForward())
    }

    /**
     * A null request or a null URL skips the block and reaches the final false, so the WebView
     * loads the page normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { uri ->
            // The fragment's current URL is opened outside the WebView
            if (uri.toString() == fragment.currentUrl) {
                Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                }.also {
                    fragment.startActivity(it)
                }

                return true
            }

            when (uri.scheme) {
                "intent" -> {
                    // A malformed intent URI is logged and the request is consumed, so the WebView
                    // never tries to load the raw intent string.
                    val intent = try {
                        Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        Logger.log(e)
                        return true
                    }
                    try {
                        fragment.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.log(e)

                        // The fallback order is fixed: first the extra stored under the
                        // resource-named key is loaded in this WebView; if it is absent and the
                        // intent names a package, a market URI built from that package name is
                        // started; if neither exists, only the log entry remains.
                        view?.let {
                            val fallbackUrl = intent.getStringExtra(fragment.getString(StringResources.string.scheme_browser_fallback_url))
                            fallbackUrl?.let {
                                view.loadUrl(it)
                            } ?: intent.`package`?.let { packageName ->
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(fragment.getString(StringResources.string.scheme_market_package, packageName))
                                ).also { fragment.startActivity(it) }
                            }
                        }
                    } catch (e: Exception) {
                        // Any other exception from starting the parsed intent is logged, and the
                        // request still counts as handled.
                        Logger.log(e)
                    }
                }

                // The case label compares the scheme with the string resource at runtime on each
                // call, grouped with "market".
                fragment.getString(StringResources.string.scheme_yonder),
                "market" -> {
                    val context = webView.context
                    context.handleDeepLink(uri, false)
                }

                else -> {
                    // Every scheme not matched above returns false, leaving the load to the
                    // WebView.
                    return false
                }
            }

            // Both handled scheme branches end here and consume the request.
            return true
        }

        return false
    }
}
