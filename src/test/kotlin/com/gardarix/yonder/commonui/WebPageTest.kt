/*
 * Tests the settings' web pages. The notice row starts WebViewActivity, whose WebViewClient keeps
 * web links inside the WebView and hands app-scheme links to an ACTION_VIEW intent that resolves
 * to the title detail screen. An intent: link without an extra value is consumed without starting
 * anything. The licences row shows text read from assets, and the terms row loads the URL named in
 * the server's app configuration. The privacy rights screen links the configured request form and
 * keeps the opt-out across reopening. request builds a minimal WebResourceRequest for calling
 * shouldOverrideUrlLoading directly.
 */
package com.gardarix.yonder.commonui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.common.webview.WebViewActivity
import com.gardarix.yonder.feature.setting.SettingActivity
import com.gardarix.yonder.feature.setting.SettingViewIds
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf

/** The settings' pages: the notice row opens the notice page in the WebView, whose client hands app links to the app; the terms page the configuration names; the open-source licences. */
class WebPageTest : AppTest() {
    @Test
    fun noticeRowOpensThePageAndAppLinksLeaveTheWebView() {
        val settings = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settings.findViewById<android.view.View>(SettingViewIds.about_notice_layout).performClick()
        idle()
        // nextStartedActivity consumes the recorded start, and its intent is reused to launch the
        // page.
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)

        val page = launch(WebViewActivity::class.java, opened).get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        assertReadable(page.window.decorView)
        assertEquals(app.getString(R.string.url_zendesk_announcement), shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        // A false return means the WebView loads the https page itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://help.yonder.example/hc/en-us/articles/1")))
        // A true return means the client handled the app link, and the intent it started is
        // checked next.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("yonder://title/details/1")))
        val started = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Resolving against the app's own manifest shows which activity the ACTION_VIEW intent
        // reaches.
        val target = app.packageManager.resolveActivity(started, 0)!!.activityInfo.name
        assertEquals(TitleDetailActivity::class.java.name, target)
    }

    /** A link of the notice page in the intent scheme whose extra has no value is kept in the page, and the app goes on. */
    @Test
    fun malformedIntentLinkStaysInThePage() {
        val settings = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settings.findViewById<android.view.View>(SettingViewIds.about_notice_layout).performClick()
        idle()
        val page = launch(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        // The link is still consumed and returns true, but nothing is started and the page stays
        // open.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("intent:#Intent;S.title;end")))
        assertEquals(null, shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
    }

    /** The settings' open-source row shows the licences, read from the app's assets. */
    @Test
    fun openSourceRowShowsTheLicences() {
        val settings = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settings.findViewById<android.view.View>(SettingViewIds.about_open_source_license_layout).performClick()
        // The texts are joined into one string, so the heading matches even when it sits inside a
        // longer text.
        waitFor("the open-source licences page") { "Open-source software used in this app" in texts(settings).joinToString("\n") }
        assertTrue(texts(settings).joinToString("\n"), "Open-source software used in this app" in texts(settings).joinToString("\n"))
        assertReadable(settings.window.decorView)
    }

    /** The terms row opens the terms page the server's app configuration names (the privacy policy row takes the same path). */
    @Test
    fun termsRowOpensTheConfiguredPage() {
        val settings = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        val row = settings.findViewById<android.view.View>(SettingViewIds.about_terms_of_use_layout)
        // The row only gets its click listener after it loads, and a click before then would do
        // nothing.
        waitFor("the row's click listener") { row.hasOnClickListeners() }
        row.performClick()
        idle()
        val page = launch(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).get()
        // The expected URL is read from the same catalog configuration the server sends.
        val url = state.catalog.appConfig["termsOfUsePageUrl"]!!.jsonPrimitive.content
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /**
     * Returns fixed values for a main-frame GET with a gesture; only the URL varies.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}

/** The privacy rights screen. */
class PrivacyRightsTest : AppTest() {
    /** The privacy rights row (the configuration enables it) opens its screen: the request link to the configured form, and the opt-out switch kept. */
    @Test
    fun privacyRightsRowLinksTheRequestFormAndKeepsTheOptOut() {
        val form = state.catalog.appConfig["privacyRightsRequestFormUrl"]!!.jsonPrimitive.content
        val component = (app as ki.b).a() as YonderComponent
        // Reads the first value of the stored configuration, blocking the test thread until it
        // arrives.
        fun stored() = runBlocking { component.createAppConfigurationRepository().getConfiguration().first() }
        // Used twice, so the screen is opened the same way before and after the opt-out is stored.
        fun open() = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get().also { settings ->
            val row = app.getString(R.string.setting_about_do_not_sell_my_information)
            // The row is tapped once the server's configuration (the settings fetch it as they open) is stored: a
            // screen whose reading starts before that write ends may keep the old configuration.
            waitFor("the privacy rights row and its stored form") { find(settings.window.decorView, row) != null && stored().privacyRightsRequestFormUrl == form }
            tap(find(settings.window.decorView, row)!!)
            waitFor("the privacy rights request link") { settings.findViewById<android.view.View>(SettingViewIds.create_new_request_text_view) != null }
        }
        val settings = open()
        val link = settings.findViewById<android.widget.TextView>(SettingViewIds.create_new_request_text_view)
        assertReadable(settings.window.decorView)
        // The screen links the request form of the stored configuration.
        waitFor("the request form's link") { link.urls.any { it.url == app.getString(R.string.scheme_web, form) } }
        assertEquals(app.getString(R.string.scheme_web, form), link.urls.single().url)
        val switch = settings.findViewById<android.widget.CompoundButton>(SettingViewIds.targeted_advertising_switch)
        // The switch is marked pressed before toggling, as a touch would leave it.
        switch.isPressed = true
        switch.toggle()
        val optOut = switch.isChecked
        // The opt-out is stored before the settings open again (for the same reason as above).
        waitFor("the stored cookie choice") { runBlocking { component.globalPreferencesProvider.get().cookieAllowanceFlow.first() } == optOut }
        val again = open().findViewById<android.widget.CompoundButton>(SettingViewIds.targeted_advertising_switch)
        // The reopened screen must show the stored choice, not the default.
        waitFor("the cookie switch's state") { again.isChecked == optOut }
        assertEquals(optOut, again.isChecked)
    }
}
