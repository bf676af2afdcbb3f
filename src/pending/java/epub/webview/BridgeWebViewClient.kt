/*
 * Tracks page-load state for a reader WebView, routes resource requests through a ResourceHandler
 * and logs navigation and errors. onPageStarted clears pageLoaded, and onPageFinished sets it and
 * notifies pageListener, so the flag reads true only between a finish and the next start. The
 * request and navigation callbacks each exist in a WebResourceRequest form and a String form with
 * the same behaviour, so older and newer platform levels are covered.
 */
package epub.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.webkit.WebViewClientCompat
import assets.ResourceHandler
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import diagnostics.EpubReaderLogger

internal class BridgeWebViewClient(
    private val logger: EpubReaderLogger,
    private val nelo2Logger: Nelo2Logger,
    private val resourceHandler: ResourceHandler
) : WebViewClientCompat() {
    /**
     * Readable from outside, but written only by the page callbacks.
     */
    var pageLoaded: Boolean = false
        private set

    /**
     * Called on every page finish, including reloads; it must be assigned before loading to catch
     * the first one.
     */
    var pageListener: PageListener? = null

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        logger.logDebug("onPageFinished: $url")
        pageLoaded = true
        pageListener?.onPageLoaded()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logger.logDebug("onPageStarted: $url")
        pageLoaded = false
    }

    @RequiresApi(21)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url
        logger.logDebug("shouldInterceptRequest: $url")
        // An exception from the handler is treated like a null result and falls back to the
        // WebView's own loading of the URL.
        return (try {
            resourceHandler.intercept(url)
        } catch (e: Exception) {
            null
        }) ?: super.shouldInterceptRequest(
            view,
            request
        )
    }

    @RequiresApi(24)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        logger.logDebug("shouldOverrideUrlLoading: ${request.url}")
        // Clears the WebView cache, disk files included, on every navigation attempt.
        view.clearCache(true)
        return request.url.toString().run {
            logger.logDebug(this)
            // False lets the WebView load app-asset URLs itself; true for anything else means the
            // WebView does not navigate, and nothing here opens the URL.
            !startsWith("https://appassets.androidplatform.net")
        }
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val uri = Uri.parse(url)
        logger.logDebug("shouldInterceptRequest: $uri")
        return (try {
            resourceHandler.intercept(uri)
        } catch (e: Exception) {
            null
        }) ?: super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        logger.logDebug("shouldOverrideUrlLoading: $url")
        view.clearCache(true)
        return url.run {
            logger.logDebug(this)
            !startsWith("https://appassets.androidplatform.net")
        }
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        logger.logDebug("onLoadResource: $url")
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // Errors for the display-options XML and favicon requests are skipped; every other failure
        // logs the URL and status code.
        if (!request.url.toString()
                .contains(
                    "com.apple.ibooks.display-options.xml",
                    true
                ) && !request.url.toString().contains("favicon.ico", true)
        ) {
            errorResponse.statusCode.run {
                logger.logError("Request: ${request.url}, Error: $this")
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The default handling is kept, which cancels the load.
        super.onReceivedSslError(view, handler, error)
        logger.logError(error.toString())
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // The crash is logged to both loggers before it is claimed as handled.
        logger.logException(IllegalStateException("onRenderProcessGone : $detail}"))
        nelo2Logger.logError("onRenderProcessGone : $detail}")
        return true // Required, by returning `true`, we instruct WebView that we've handled the crash.
    }

    /** Notified once the page has finished loading. */
    fun interface PageListener {
        fun onPageLoaded()
    }
}
