package com.gardarix.yonder.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.data.entity.download.AuthorityEntity
import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.download.DownloadStateEntity
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeFragment
import com.gardarix.yonder.feature.library.purchased.PurchasedEditFragment
import com.gardarix.yonder.feature.library.recent.RecentEditFragment
import com.gardarix.yonder.feature.main.MainActivity
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Account
import viewer.RecentTitleUpsertData

/** The library's recently read, purchased and downloads tabs, from the main screen's library tab. */
class LibraryTest : AppTest() {
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }
    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
    private fun waitFor(done: () -> Boolean) {
        repeat(40) { if (done()) return; idle(250); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
    private fun tapDialogButton(label: String) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun button() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }
            .filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
    private val component get() = (app as ki.b).a() as YonderComponent
    private fun login(email: String): Account {
        val account = state.signUp(email, "password123", "reader")
        val c = component
        val done = CompletableFuture.runAsync {
            runBlocking {
                EmailLoginUseCase().apply {
                    authRepository = c.authRepositoryProvider.get(); logger = c.loggerProvider.get(); accessController = c.domainCoreHolder.get()
                }.execute(EmailLoginUseCase.Param(email, "password123"))
            }
        }
        repeat(200) { if (!done.isDone) idle(50) }
        done.get()
        return account
    }
    private fun FragmentActivity.screens(): List<Fragment> = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /** The main screen's library tab, on the tab titled [tab]. */
    private fun openLibrary(tab: Int): Pair<FragmentActivity, LibraryFragment> {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).get()
        waitFor { activity.findViewById<View>(R.id.navigation_library) != null }
        activity.findViewById<View>(R.id.navigation_library)!!.performClick()
        waitFor { activity.screens().any { it is LibraryFragment } }
        val library = activity.screens().filterIsInstance<LibraryFragment>().single()
        tap(find(library.requireView(), app.getString(tab))!!)
        return activity to library
    }

    @Test
    fun recentlyReadListedAndDeleted() {
        val me = login("recent@example.com")
        // Read as the viewer saves it: the app's recent-read store and the server's read history.
        runBlocking {
            component.recentReadProvider.get().upsert(RecentTitleUpsertData(me.idNo, 101, "", null, emptyList(), 10101, "Episode 1", null, 2000, false, 10102, "1", "2"))
            component.recentReadProvider.get().upsert(RecentTitleUpsertData(me.idNo, 103, "", null, emptyList(), 10301, "Episode 1", null, 1000, false, null, "1", null))
        }
        state.saveReadHistory(me, 101, 10101, "", false)
        val (activity, library) = openLibrary(R.string.library_recent_title)
        fun shown() = texts(library.requireView()).joinToString("|")
        waitFor { "Letters to the North" in shown() }
        println("RECENT: " + shown())
        assertTrue(shown(), "The Lantern Keeper" in shown() && "Letters to the North" in shown())

        tap(find(library.requireView(), app.getString(R.string.library_title_list_delete))!!)
        waitFor { activity.screens().any { it is RecentEditFragment } }
        val edit = activity.screens().filterIsInstance<RecentEditFragment>().single()
        waitFor { "The Lantern Keeper" in texts(edit.requireView()) }
        println("RECENT EDIT: " + texts(edit.requireView()).joinToString("|"))
        tap(find(edit.requireView(), "The Lantern Keeper")!!)
        waitFor { texts(edit.requireView()).joinToString("|").endsWith("1|/|2") }
        println("RECENT EDIT selected: " + texts(edit.requireView()).joinToString("|"))
        tap(find(edit.requireView(), app.getString(R.string.library_title_list_delete))!!)
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        waitFor { activity.screens().none { it is RecentEditFragment } && "The Lantern Keeper" !in shown() }
        println("RECENT after: " + shown())
        assertTrue(shown(), "The Lantern Keeper" !in shown() && "Letters to the North" in shown())
        assertEquals(emptyList<Long>(), me.readHistory.keys.map { it.first })
    }

    @Test
    fun purchasedListEdited() {
        val me = login("purchased@example.com")
        me.coins = 100
        state.purchase(me, 102, listOf(10203))
        val (activity, library) = openLibrary(R.string.library_purchased_title)
        fun shown() = texts(library.requireView()).joinToString("|")
        waitFor { "Salt and Silver" in shown() }
        println("PURCHASED: " + shown())
        tap(find(library.requireView(), app.getString(R.string.library_title_list_edit))!!)
        waitFor { activity.screens().any { it is PurchasedEditFragment } }
        val edit = activity.screens().filterIsInstance<PurchasedEditFragment>().single()
        waitFor { "Salt and Silver" in texts(edit.requireView()) }
        println("PURCHASED EDIT: " + texts(edit.requireView()).joinToString("|"))
        tap(find(edit.requireView(), "Salt and Silver")!!)
        waitFor { texts(edit.requireView()).joinToString("|").endsWith("1|/|1") }
        println("PURCHASED EDIT selected: " + texts(edit.requireView()).joinToString("|"))
        tap(find(edit.requireView(), app.getString(R.string.library_title_list_delete))!!)
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        waitFor { 102L in me.hiddenPurchasedTitles && activity.screens().none { it is PurchasedEditFragment } }
        assertEquals(setOf(102L), me.hiddenPurchasedTitles)
    }

    @Test
    fun downloadedTitlesAndEpisodesDeleted() {
        val me = login("downloads@example.com")
        // Two episodes of one title as the download worker stores them.
        runBlocking {
            for (episode in listOf(10101L, 10102L)) component.downloadDao().insertRow(DownloadEntity(me.idNo, "The Lantern Keeper", "", 101, episode,
                "${episode - 10100}", "Episode ${episode - 10100}", "", null, 1000, 1000, episode, AuthorityEntity.BUY, Long.MAX_VALUE, false, DownloadStateEntity.SUCCESS))
        }
        val (activity, library) = openLibrary(R.string.library_download_title)
        fun shown() = texts(library.requireView()).joinToString("|")
        waitFor { "The Lantern Keeper" in shown() }
        println("DOWNLOADS: " + shown())
        tap(find(library.requireView(), "The Lantern Keeper")!!)
        waitFor { activity.screens().any { it is DownloadEpisodeFragment } }
        val episodes = activity.screens().filterIsInstance<DownloadEpisodeFragment>().single()
        waitFor { "Episode 2" in texts(episodes.requireView()).joinToString("|") }
        println("EPISODES: " + texts(episodes.requireView()).joinToString("|"))
        episodes.binding.deleteMode.performClick()
        idle(300)
        println("EPISODES edit: " + texts(episodes.requireView()).joinToString("|"))
        tap(find(episodes.requireView(), "2 Episode 2")!!)
        idle(300)
        println("EPISODES selected: " + texts(episodes.requireView()).joinToString("|"))
        episodes.binding.constraintLayoutDelete.performClick()
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        fun stored() = runBlocking { component.downloadDao().getTitleDownloads(me.idNo, 101) }.map { it.episodeId }
        waitFor { stored() == listOf(10101L) }
        assertEquals(listOf(10101L), stored())
    }
}
