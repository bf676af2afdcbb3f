package webview

import android.webkit.WebChromeClient
import android.widget.LinearLayout

/**
 * Stand-in for the notice SDK's board page chrome client (the LINE notice SDK is not served by any
 * registry): the web view's default chrome handling for the page in [layout].
 */
class NoticeWebChromeClient(val page: BaseWebFragment, val layout: LinearLayout) : WebChromeClient()
