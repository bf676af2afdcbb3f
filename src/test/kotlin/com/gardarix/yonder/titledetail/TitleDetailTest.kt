package com.gardarix.yonder.titledetail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailSuspendedListFragment
import com.gardarix.yonder.feature.titledetail.ViewIdResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CompletableFuture

/** The title page opened by a title deep link, on the server stand-in's sample catalog. */
class TitleDetailTest : AppTest() {

    private fun openTitle(id: Long): FragmentActivity =
        launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/$id")).get().also { activity ->
            waitFor("the episode list") { runCatching { activity.episodeList().binding.recyclerView.childCount > 0 }.getOrDefault(false) }
        }

    private fun FragmentActivity.episodeList(): TitleDetailEpisodeListFragment =
        page().childFragmentManager.fragments.filterIsInstance<TitleDetailEpisodeListFragment>().first()

    private fun FragmentActivity.page(): TitleDetailFragment =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().first()

    /** One title page, opened once: a second TitleDetailActivity in the same test class does not load its title yet. */
    @Test
    fun titlePageInfoSubscriptionShareAndEpisodeList() {
        val me = login("title@example.com").idNo
        val activity = openTitle(101)
        waitFor("the title's name and episode count") { "The Lantern Keeper|5 episodes|Newest".split("|").all { it in texts(activity.window.decorView) } }
        val shown = texts(activity.window.decorView).joinToString("|")
        assertTrue(shown, "The Lantern Keeper" in shown)

        // The info block above the episodes: the cover, the synopsis and the counts; this title has no countdown deal.
        val info = activity.page().binding.titleInfoBinding
        waitFor("the title's info block") { info.root.isShown && "A girl guards the last lantern of a drowned city." in texts(info.root) }
        assertTrue(info.thumbnailImage.isShown && info.authorText.isShown && !info.tagContainer.isShown)

        // Episode list: an ongoing title lists its newest episode first.
        assertTrue(shown, "5 episodes|Newest" in shown)
        val list = activity.episodeList()
        fun first() = list.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it) }.orEmpty()
        waitFor("the newest episode first") { first().any { "Chapter 5" in it } }
        assertTrue(shown, first().any { "Chapter 5" in it })
        // Each row shows its name; each count follows its own mark (views, star score, comments and the arrow to them).
        val name = views(list.binding.recyclerView.getChildAt(0)).filterIsInstance<TextView>().first { it.text.endsWith("Chapter 5") }
        assertTrue(name.isShown && name.width > 0 && name.height > 0)
        val marks = listOf(ViewIdResources.view_icon, ViewIdResources.star_icon, ViewIdResources.comment_icon, ViewIdResources.comment_arrow)
            .map { Rect().apply { assertTrue(info.root.findViewById<View>(it).getGlobalVisibleRect(this)) } }
        assertTrue(marks.toString(), marks.zipWithNext().all { (a, b) -> a.right <= b.left })
        waitFor("the genre chip") { "Magic" in texts(info.root) }
        assertReadable(activity.window.decorView)

        // Subscribe, then unsubscribe, from the toolbar.
        val toolbar = activity.page().binding.toolbarBinding
        toolbar.actionContainer.performClick()
        waitFor("the subscription at the server") { state.subscribers(101).isNotEmpty() }
        assertEquals(listOf(me), state.subscribers(101))
        waitFor("the subscribed state") { activity.page().binding.detailState?.isSubscribed == true }
        toolbar.actionContainer.performClick()
        waitFor("the unsubscription at the server") { state.subscribers(101).isEmpty() }
        assertEquals(emptyList<String>(), state.subscribers(101))

        // Share: the chooser, then the system tells the app which target the user picked.
        toolbar.shareImage.performClick()
        waitFor("the share chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The Lantern Keeper"))
        chooser.getParcelableExtra<IntentSender>("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")!!.sendIntent(
            app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.Share")), null, null,
        )
        waitFor("the share's statistics event") { state.statEvents.any { it["event_name"] == "titledetail_share_complete" } }
        assertEquals("whatsapp", state.statEvents.last { it["event_name"] == "titledetail_share_complete" }["method"])
    }

    /** A daily unlock title shows its tickets; a tap on them explains daily unlock in the info dialog, which OK closes. */
    @Test
    fun dailyUnlockInfoDialog() {
        val info = openTitle(102).page().binding.titleInfoBinding
        waitFor("the daily unlock tickets") { info.ratingLayout.isShown && info.ratingText.text.isNotBlank() }
        assertEquals("1 tickets available", info.ratingText.text.toString())

        info.ratingLayout.performClick()
        val title = app.getString(StringResources.title_detail_info_daily_unlock)
        waitFor("the daily unlock info dialog") { dialogNodes().any { it.text() == title } }
        val shown = dialogNodes().map { it.text() }.toList()
        assertTrue(shown.toString(), title in shown && shown.any { it.startsWith("You have 1 tickets.") && "2027" in it })
        tapDialogButton(app.getString(StringResources.common_ok))
        waitFor("the daily unlock info dialog closed") { dialogNodes().none { it.text() == title } }
        assertTrue(dialogNodes().none { it.text() == title })
    }

    /** A completed title with a countdown deal shows the deal and lists its first episode first; its closed episodes open on a page of their own. */
    @Test
    fun completedTitleSortsOldestFirstAndListsClosedEpisodesApart() {
        val activity = openTitle(104)
        // The info block shows the title's countdown deal: its free episodes and the days left.
        val info = activity.page().binding.titleInfoBinding
        waitFor("the countdown deal's line") { info.root.isShown && info.tagContainer.isShown }
        assertEquals(listOf("2 free episodes", "3 days left"), texts(info.tagContainer))
        assertReadable(activity.window.decorView)
        val list = activity.episodeList()
        waitFor("the first episode and the closed episodes row") { list.listAdapter.itemCount == 2 && list.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        assertTrue(texts(list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView).any { it.endsWith("Chapter 1") })

        // The row below the list opens the closed episodes.
        list.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val navHost = activity.supportFragmentManager.fragments.first()
        fun suspended() = navHost.childFragmentManager.fragments.filterIsInstance<TitleDetailSuspendedListFragment>().firstOrNull()
        waitFor("the closed episodes page") { suspended()?.view?.let { v -> texts(v).any { it.endsWith("Chapter 3") } } == true }
        val shown = texts(suspended()!!.requireView())
        assertTrue(shown.toString(), shown.any { it.endsWith("Chapter 3") } && shown.none { it.endsWith("Chapter 1") })
    }
}
