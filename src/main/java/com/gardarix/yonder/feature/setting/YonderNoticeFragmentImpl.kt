/*
 * Shows notice content in a web view inside a wrapped fragment, but opens the notice URL itself in
 * an external viewer. The URL arrives asynchronously from the view model, so how a link is handled
 * depends on whether that lookup has finished.
 */
package com.gardarix.yonder.feature.setting

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import noticeui.NoticeFragment
import webview.BaseWebFragment
import webview.NoticeWebChromeClient

internal class YonderNoticeFragmentImpl(fragment: NoticeFragment) : BaseWebFragment(fragment) {
    private val viewModel: YonderNoticeViewModel by fragment.viewModels { NoticeActivityDelegate.viewModelFactory }
    private var noticeUrl: String? = null

    init {
        fragment.lifecycleScope.launch {
            // Until this completes, noticeUrl stays null, so no link matches and every URL takes
            // the base handling.
            noticeUrl = viewModel.noticeUrlState.first()
        }
    }

    override fun onCreateView(): LinearLayout {
        val view = super.onCreateView()

        webView.webChromeClient = NoticeWebChromeClient(this, view)

        return view
    }

    // The notice URL itself is handed to an external viewer instead of the web view.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Only an exact string match counts, so any variant of the URL stays in the web view.
        return if (url == noticeUrl) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }

            fragment.startActivity(intent)

            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }
}
