package com.gardarix.yonder.titledetail

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import com.google.android.material.snackbar.Snackbar
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.server.PromotionRoutes

/** What the title page's view model tells the screen: snackbars, episode page errors, the gift box join. */
class TitleDetailEventsTest : AppTest() {

    private fun openTitle(id: Long): FragmentActivity =
        launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/$id")).get().also { activity ->
            waitFor("the title page's state") { runCatching { activity.page().binding.detailState != null }.getOrDefault(false) }
        }

    private fun FragmentActivity.page(): TitleDetailFragment =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().first()

    /** The user has allowed notifications, so a subscribe asks for nothing first. */
    private fun subscribe(activity: FragmentActivity) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.page().binding.toolbarBinding.actionContainer.performClick()
    }

    @Test
    fun subscribeShowsTheSnackbar() {
        login("snackbar@example.com")
        val activity = openTitle(101)
        subscribe(activity)
        val message = app.getString(StringResources.title_detail_subscribe_toast_message)
        waitFor("the subscribe message") { message in texts(activity) }
        assertTrue(texts(activity).toString(), message in texts(activity))
        // The bar lies over the page for its moment; the bar itself reads.
        assertReadable(generateSequence(find(activity.window.decorView, message)) { it.parent as? View }.first { it is Snackbar.SnackbarLayout })
    }

    /** Subscribing to a title with a subscribe mission shows the mission's result, then marks it shown. */
    @Test
    fun subscribeMissionSnackbar() {
        val account = login("mission@example.com")
        val activity = openTitle(102)
        subscribe(activity)
        waitFor("the mission's result") { "Mission complete" in texts(activity) }
        assertTrue(texts(activity).toString(), "You subscribed to Salt and Silver." in texts(activity))
        assertReadable(find(activity.window.decorView, "Mission complete")!!.parent as View)
        waitFor("the mission marked exposed") { "subscribe-102" in account.exposedMissions }
        assertTrue("subscribe-102" in account.exposedMissions)
    }

    /** A page of episodes the server fails to answer shows the title page's error cover. */
    @Test
    fun failedEpisodePageShowsTheErrorCover() {
        val routes = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().contains("/titles/104/episodes")) MockResponse().setResponseCode(503).setBody("""{"code": 503, "message": "unavailable"}""")
                else routes.dispatch(request)
        }
        try {
            val activity = openTitle(104)
            val cover = activity.page().binding.includedHeader.root
            waitFor("the error cover") { cover.isShown }
            assertTrue(texts(cover).toString(), app.getString(StringResources.api_error_title) in texts(cover))
            assertReadable(activity.window.decorView)
        } finally {
            server.dispatcher = routes
        }
    }

    /** The title's gift box joined from its page gives the passes; the dialog's OK is logged. */
    @Test
    fun giftBoxJoinGivesThePasses() {
        val account = login("giftbox@example.com")
        val page = openTitle(103).page()
        waitFor("the title's gift box") { page.binding.detailState?.titlePromotionInfo?.giftBoxInfo != null }
        page.binding.coverImage.performClick()
        waitFor("the gift box's result dialog") { dialogNodes().any { it.text() == "You got 2 tickets" } }
        assertEquals(2, PromotionRoutes.of(account).passes[103L])
        tapDialogButton(app.getString(StringResources.common_ok))
        waitFor("the free ticket's statistics event") { state.statEvents.any { it["event_name"] == "titledetail_get_freeticket_complete" } }
        assertEquals("103", state.statEvents.last { it["event_name"] == "titledetail_get_freeticket_complete" }["title_id"])
    }
}
