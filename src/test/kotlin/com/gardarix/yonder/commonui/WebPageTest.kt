package com.gardarix.yonder.commonui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.common.webview.WebViewActivity
import com.gardarix.yonder.feature.setting.SettingActivity
import com.gardarix.yonder.feature.setting.SettingViewIds
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The settings' pages: the notice row opens the notice page in the WebView, whose client hands app links to the app; the open-source licences. */
class WebPageTest : AppTest() {
    @Test
    fun noticeRowOpensThePageAndAppLinksLeaveTheWebView() {
        val settings = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settings.findViewById<android.view.View>(SettingViewIds.about_notice_layout).performClick()
        idle()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)

        val page = launch(WebViewActivity::class.java, opened).get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        assertEquals(app.getString(R.string.url_zendesk_announcement), shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://help.yonder.example/hc/en-us/articles/1")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("yonder://title/details/1")))
        val started = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        val target = app.packageManager.resolveActivity(started, 0)!!.activityInfo.name
        assertEquals(TitleDetailActivity::class.java.name, target)
    }

    /** The settings' open-source row shows the licences, read from the app's assets. */
    @Test
    fun openSourceRowShowsTheLicences() {
        val settings = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settings.findViewById<android.view.View>(SettingViewIds.about_open_source_license_layout).performClick()
        waitFor { "Open-source software used in this app" in texts(settings).joinToString("\n") }
        assertTrue(texts(settings).joinToString("\n"), "Open-source software used in this app" in texts(settings).joinToString("\n"))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
