package webview

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import noticeui.NoticeFragment

/**
 * Stand-in for the notice SDK's board page (the LINE notice SDK is not served by any registry): a
 * web view in the board's [fragment], whose link taps go to [shouldOverrideUrlLoading]. There is no
 * notice server here, so it loads no board page.
 */
open class BaseWebFragment(val fragment: NoticeFragment) {
    lateinit var webView: WebView
        private set

    open fun onCreateView(): LinearLayout {
        val context = fragment.requireContext()
        webView = WebView(context)
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                this@BaseWebFragment.shouldOverrideUrlLoading(view, url)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /** Whether the page keeps [url] from loading in the web view; the board lets it load. */
    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
