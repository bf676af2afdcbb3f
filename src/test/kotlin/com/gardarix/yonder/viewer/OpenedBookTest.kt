package com.gardarix.yonder.viewer

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import binding.LayoutStarScoreRatingBinding
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.feature.comment.CommentActivity
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.endview.StarScoreRatingDialog
import com.gardarix.yonder.feature.viewer.endview.ViewerEndViewFragment
import com.gardarix.yonder.feature.viewer.fragment.CoachMarkFragment
import com.gardarix.yonder.feature.viewer.fragment.EpisodeListFragment
import com.gardarix.yonder.feature.viewer.fragment.ViewerCompositeOverlayFragment
import com.gardarix.yonder.feature.viewer.fragment.ViewerNavigationBarFragment
import com.gardarix.yonder.promotion.EpisodeTapTest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.PromotionRoutes

/**
 * The viewer's jobs that follow an opened book, behind the licence check: the test's DRM agent
 * ([GrantedLicence]) answers as after a granted licence; the rest runs through the app's own code
 * and the server stand-in, from the title page's episode tap.
 */
@Config(shadows = [GrantedLicence::class], instrumentedPackages = ["com.privofen.ncg2"])
class OpenedBookTest : EpisodeTapTest() {

    /** Taps the episode on its title page and starts the viewer the tap opens. */
    private fun openBook(titleId: Long, episode: String): ActivityController<NovelViewerActivity> {
        val title = tapEpisode(titleId, episode)
        waitFor("the viewer's start from the title page") { shadowOf(title).peekNextStartedActivity() != null }
        return launch(NovelViewerActivity::class.java, shadowOf(title).nextStartedActivity)
    }

    /** The page of text the reader shows. */
    private fun NovelViewerActivity.page(): String =
        views(binding.epubReaderView).filterIsInstance<TextView>().firstOrNull { it.isShown }?.text?.toString().orEmpty()

    /** A tap on the reader at [at] of its width: in the right third it turns the page, in the middle it shows or hides the overlay. */
    private fun NovelViewerActivity.tapAt(at: Float) {
        val view = binding.gestureDetectorView
        val x = view.width * at
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The toolbar and navigation bar shown over the page. */
    private fun NovelViewerActivity.overlayShown() = fragments(supportFragmentManager).any { it is ViewerCompositeOverlayFragment && it.view?.isShown == true }

    /** The viewer stays open and starts nothing else (no viewer without its title and episode). */
    private fun NovelViewerActivity.assertStays() {
        assertFalse(isFinishing)
        assertNull(shadowOf(this).nextStartedActivity)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Turns the pages until the end page shows. */
    private fun NovelViewerActivity.readToEnd(): ViewerEndViewFragment {
        fun end() = fragments(supportFragmentManager).filterIsInstance<ViewerEndViewFragment>().firstOrNull()?.takeIf { it.view?.isShown == true }
        // The book's first page shows before a page is turned (the reader loads the book after the viewer starts).
        waitFor("the book's first page") { page().startsWith("Page 1 begins") }
        repeat(6) { if (end() == null) tapAt(0.9f) }
        waitFor("the end page") { end() != null }
        return end()!!
    }

    /**
     * The book opens under the coach mark, which closes; the overlay hides a second after the load, a page is
     * turned, and the viewer stays; leaving keeps the position, the history and the end page's episode.
     */
    @Test
    fun readingSavesPositionAndHistory() {
        validatedNetwork()
        val account = login("reader@example.com")
        val controller = openBook(101, "Chapter 1")
        val viewer = controller.get()
        fun coachMark() = viewer.supportFragmentManager.fragments.filterIsInstance<CoachMarkFragment>().firstOrNull()
        waitFor("the coach mark of a first read") { coachMark()?.dialog?.isShowing == true }
        assertReadable(coachMark()!!.requireDialog().window!!.decorView)
        coachMark()!!.requireView().findViewById<View>(R.id.coach_mark_close).performClick()
        waitFor("the coach mark closed") { coachMark() == null }
        waitFor("the book's first page under the overlay") { viewer.page().startsWith("Page 1 begins") && viewer.overlayShown() }
        waitFor("the overlay hidden a second after the load") { !viewer.overlayShown() }
        viewer.assertStays()
        viewer.tapAt(0.9f)
        waitFor("a page after the first") { viewer.page().isNotEmpty() && !viewer.page().startsWith("Page 1") }
        viewer.assertStays()
        controller.pause()
        val db = ((app as ki.b).a() as YonderComponent).databaseProvider.get()
        waitFor("the read position saved at the server and in the database") { account.readHistory[101L to 10101L] != null && runBlocking { db.viewerEndViewDao().findLastRead(10101) } != null }
        assertEquals("page:1", account.readHistory[101L to 10101L]?.readCfi)
        val local = runBlocking { db.viewerReadHistoryDao().findHistory(101, 10101, account.idNo) } as db.ReadHistoryEntity?
        assertEquals("page:1", local?.readCfi)
        val lastRead = runBlocking { db.viewerEndViewDao().findLastRead(10101) }
        assertEquals(10101L, lastRead?.episodeId)
        // The open was reported to the server, and the saved position stays.
        assertTrue(generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.any { it.path == "/v1/viewer/open" && "10101" in it.body.readUtf8() })
    }

    /** A centre tap shows the overlay; its read position slider let go at its middle moves the reader to the middle of the book; a centre tap hides it. */
    @Test
    fun sliderMovesTheReaderToItsPosition() {
        validatedNetwork()
        val viewer = openBook(101, "Chapter 1").get()
        fun bar() = fragments(viewer.supportFragmentManager).filterIsInstance<ViewerNavigationBarFragment>().firstOrNull()
        waitFor("the first page, the overlay hidden after the load") { viewer.page().startsWith("Page 1 begins") && !viewer.overlayShown() }
        viewer.tapAt(0.5f)
        waitFor("the overlay's laid-out slider") { bar()?.view?.let { it.width > 0 && it.isShown } == true }
        // The page with the toolbar and navigation bar over it.
        assertReadable(viewer.window.decorView)
        val slider = bar()!!.binding.brightnessSlider
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, it, slider.width / 2f, slider.height / 2f, 0))
        }
        waitFor("a page after the first") { viewer.page().isNotEmpty() && !viewer.page().startsWith("Page 1") }
        assertEquals("50%", bar()!!.binding.settingsTitle.text.toString())
        // The book is three pages of the reader; the middle one holds the start of its third paragraph.
        assertTrue(viewer.page(), "Page 3 begins" in viewer.page())
        viewer.tapAt(0.5f)
        waitFor("the overlay hidden") { !viewer.overlayShown() }
        viewer.assertStays()
    }

    /** The toolbar's episode list shows the title's episodes, the one being read in a colour of its own. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun episodeListMarksTheEpisodeRead() {
        validatedNetwork()
        val viewer = openBook(101, "Chapter 1").get()
        waitFor("the first page, the overlay hidden after the load") { viewer.page().startsWith("Page 1 begins") && !viewer.overlayShown() }
        viewer.tapAt(0.5f)
        waitFor("the overlay") { viewer.overlayShown() }
        // A tap as a finger makes it (the toggle reacts to pressed taps only).
        val button = viewer.findViewById<View>(R.id.episode_list_button)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { button.dispatchTouchEvent(MotionEvent.obtain(time, time, it, button.width / 2f, button.height / 2f, 0)) }
        fun rows() = fragments(viewer.supportFragmentManager).filterIsInstance<EpisodeListFragment>().flatMap { f ->
            f.view?.let { views(it).filterIsInstance<TextView>().filter { row -> row.isShown && row.height > 0 }.toList() }.orEmpty()
        }
        waitFor("the title's episodes listed") { rows().map { it.text.toString() }.containsAll(listOf("1 Chapter 1", "2 Chapter 2")) }
        // A row's text colour: the colour its opaque pixels show most (the row has no background of its own).
        fun ink(row: View) = shot(row).let { b -> (0 until b.width).flatMap { x -> (0 until b.height).map { y -> b.getPixel(x, y) } } }
            .filter { Color.alpha(it) == 255 }.groupingBy { it }.eachCount().maxBy { it.value }.key
        val (read, other) = listOf("1 Chapter 1", "2 Chapter 2").map { name -> rows().first { it.text.toString() == name } }
        assertTrue(ink(read) != ink(other))
    }

    /** After the last page, the end page shows what the server holds for the episode and its title. */
    @Test
    fun endPageShowsTheServersData() {
        validatedNetwork()
        login("ender@example.com")
        state.addComment(state.signUp("neighbour@example.com", "password123", "neighbour"), "103", 0, "Lovely letters")
        val viewer = openBook(103, "Chapter 1").get()
        waitFor("the subscription proposal") { "Subscribe to Letters to the North?" in texts(viewer) }
        assertTrue(texts(viewer).toString(), "Subscribe to Letters to the North?" in texts(viewer))
        val end = viewer.readToEnd().requireView()
        val expected = listOf("1 · Letters to the North", "2 Chapter 2", "2 free passes", "1", "0.0")
        waitFor("the end page's texts") { texts(end).containsAll(expected) }
        assertTrue(texts(end).toString(), texts(end).containsAll(expected))
        // On the default paper (Theme.Viewer.DarkGray).
        assertReadable(viewer.window.decorView)
    }

    /** The end page's taps: the gift box is claimed, a star score is given (its star then drawn apart), the comments open, the next episode goes through the payment pipeline. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun endPageTaps() {
        validatedNetwork()
        val account = login("taps@example.com")
        val viewer = openBook(103, "Chapter 1").get()
        val end = viewer.readToEnd()
        waitFor("the end page's header shown") { end.binding.endHeader.isShown }
        end.binding.endHeader.performClick()
        tapDialogButton("OK")
        waitFor("the end page's header hidden") { !end.binding.endHeader.isShown }
        assertEquals(2, PromotionRoutes.of(account).passes[103L])
        assertTrue(!end.binding.endHeader.isShown)

        val unscored = shot(end.binding.endButtonIcon)
        end.binding.endButtonSecondary.performClick()
        fun rating() = end.childFragmentManager.findFragmentByTag(StarScoreRatingDialog::class.java.name)?.view?.let { LayoutStarScoreRatingBinding.bind(it) }
        waitFor("the star score dialog") { rating() != null }
        assertReadable((end.childFragmentManager.findFragmentByTag(StarScoreRatingDialog::class.java.name) as DialogFragment).requireDialog().window!!.decorView)
        rating()!!.starScoreRatingBar.rating = 4f
        rating()!!.starScoreConfirm.performClick()
        waitFor("the star score saved and its dialog closed") { state.averageScore(10301) == 8f && rating() == null }
        assertEquals(8f, state.averageScore(10301))
        waitFor("the episode's score on the end page") { end.binding.endButtonPrimary.text.toString() == "8.0" }
        assertFalse(shot(end.binding.endButtonIcon).sameAs(unscored))
        // The rating's log names the episode and its title, each from its own field.
        fun rated() = state.statEvents.toList().lastOrNull { it["event_name"] == "star_rate_popup_rate_complete" }
        waitFor("the rated star score") { rated() != null }
        assertEquals("103" to "10301", rated()?.let { it["title_id"] to it["episode_id"] })

        end.binding.endRecommendContainer.performClick()
        waitFor("the recommended title's start") { shadowOf(viewer).peekNextStartedActivity() != null }
        val comments = shadowOf(viewer).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component?.className)
        assertEquals(103L to 10301L, comments.getLongExtra("titleId", 0) to comments.getLongExtra("episodeId", 0))

        end.binding.endNextContainer.performClick()
        waitFor("the next episode in the viewer") { viewer.viewerViewModel.titleEpisodeState.value?.episodeId == 10302L }
        assertEquals(10302L, viewer.viewerViewModel.titleEpisodeState.value?.episodeId)
    }
}
