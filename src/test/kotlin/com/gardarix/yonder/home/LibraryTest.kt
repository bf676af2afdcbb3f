/*
 * Exercises the library tab's lists under Robolectric. Each test logs an account in and seeds data
 * through the `component` and the shared server `state`: recent reads, download rows and files,
 * preferences, subscriptions or purchases. It then opens the library on one tab. Edit modes are
 * driven by taps, selection counters are read from the shown texts, and results are confirmed both
 * on screen and in the stores. Tests with native graphics compare bitmaps from shot to prove
 * checked and unchecked marks are drawn differently.
 */
package com.gardarix.yonder.home

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.library.binding.DownloadEpisodeBinding2
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.data.entity.download.AuthorityEntity
import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.download.DownloadStateEntity
import com.gardarix.yonder.feature.home.HomeFragment
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeFragment
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditFragment
import com.gardarix.yonder.feature.library.download.title.DownloadTitleFragment
import com.gardarix.yonder.feature.login.LoginActivity
import com.gardarix.yonder.feature.library.purchased.PurchasedEditFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedFragment
import libraryadapter.SubscribedEditAdapter
import org.robolectric.Shadows.shadowOf
import com.gardarix.yonder.feature.library.recent.RecentEditFragment
import com.gardarix.yonder.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import viewer.RecentTitleUpsertData

/** The library's recently read, purchased and downloads tabs, from the main screen's library tab. */
class LibraryTest : AppTest() {
    /**
     * The getter fetches the component on every use rather than keeping it in a field.
     */
    private val component get() = (app as ki.b).a() as YonderComponent

    /** The main screen's library tab, on the tab titled [tab]. */
    private fun openLibrary(tab: Int): Pair<FragmentActivity, LibraryFragment> {
        // Touch mode is set before the launch, so the screen starts in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).get()
        // The bottom navigation item is awaited before clicking, since the activity may not have
        // inflated it yet.
        waitFor("the library tab") { activity.findViewById<View>(R.id.navigation_library) != null }
        activity.findViewById<View>(R.id.navigation_library)!!.performClick()
        waitFor("the library screen") { activity.screens().any { it is LibraryFragment } }
        val library = activity.screens().filterIsInstance<LibraryFragment>().single()
        // The tab is tapped without waiting for its content; each caller then waits for its own
        // texts.
        tap(find(library.requireView(), app.getString(tab))!!)
        return activity to library
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun recentlyReadListedAndDeleted() {
        val me = login("recent@example.com")
        // Read as the viewer saves it: the app's recent-read store and the server's read history.
        runBlocking {
            // Two recent reads, for titles 101 and 103, go straight into the app's store under the
            // account's idNo. runBlocking is needed because upsert suspends.
            component.recentReadProvider.get().upsert(RecentTitleUpsertData(me.idNo, 101, "", null, emptyList(), 10101, "Episode 1", null, 2000, false, 10102, "1", "2"))
            component.recentReadProvider.get().upsert(RecentTitleUpsertData(me.idNo, 103, "", null, emptyList(), 10301, "Episode 1", null, 1000, false, null, "1", null))
        }
        // Only title 101 also gets a server read-history entry, and deleting The Lantern Keeper
        // must clear it.
        state.saveReadHistory(me, 101, 10101, "", false)
        val (activity, library) = openLibrary(R.string.library_recent_title)
        fun shown() = texts(library.requireView()).joinToString("|")
        waitFor("the recently read title") { "Letters to the North" in shown() }
        assertTrue(shown(), "The Lantern Keeper" in shown() && "Letters to the North" in shown())
        assertReadable(activity.window.decorView)

        // In this list the delete label is what opens RecentEditFragment.
        tap(find(library.requireView(), app.getString(R.string.library_title_list_delete))!!)
        waitFor("the recent edit screen") { activity.screens().any { it is RecentEditFragment } }
        val edit = activity.screens().filterIsInstance<RecentEditFragment>().single()
        waitFor("the recent edit screen's title") { "The Lantern Keeper" in texts(edit.requireView()) }
        // As drawn: select all with none and with all checked, then a checked row's check beside an unchecked one's.
        val selectAll = edit.requireView().findViewById<ViewGroup>(R.id.constraint_layout_select_all).getChildAt(0)
        // The unchecked look is kept as a bitmap, to compare against after select all.
        val none = shot(selectAll)
        tap(selectAll)
        waitFor("two of two selected") { texts(edit.requireView()).joinToString("|").endsWith("2|/|2") }
        assertFalse(shot(selectAll).sameAs(none))
        // Tapping a checked row unchecks it, so 2 of 2 becomes 1 of 2 and only The Lantern Keeper
        // stays selected.
        tap(find(edit.requireView(), "Letters to the North")!!)
        waitFor("one of two selected") { texts(edit.requireView()).joinToString("|").endsWith("1|/|2") }
        val rows = edit.requireView().findViewById<RecyclerView>(R.id.recycler_view_recent_edit)
        // The first two rows' check images are compared: one checked and one unchecked, so their
        // pixels must differ.
        assertFalse(shot(rows.getChildAt(0).findViewById(R.id.image_view_check)).sameAs(shot(rows.getChildAt(1).findViewById(R.id.image_view_check))))
        assertReadable(activity.window.decorView)
        tap(find(edit.requireView(), app.getString(R.string.library_title_list_delete))!!)
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        // The edit screen closes after deleting, and only the unchecked title stays in the list.
        waitFor("the recent title deleted") { activity.screens().none { it is RecentEditFragment } && "The Lantern Keeper" !in shown() }
        assertTrue(shown(), "The Lantern Keeper" !in shown() && "Letters to the North" in shown())
        // Read-history keys are pairs whose first part is the title ID. None may remain, so title
        // 101's entry is gone.
        assertEquals(emptyList<Long>(), me.readHistory.keys.map { it.first })
    }

    @Test
    fun purchasedListEdited() {
        val me = login("purchased@example.com")
        // The account is given coins, then episode 10203 of title 102 is bought on the shared
        // state.
        me.coins = 100
        state.purchase(me, 102, listOf(10203))
        val (activity, library) = openLibrary(R.string.library_purchased_title)
        fun shown() = texts(library.requireView()).joinToString("|")
        waitFor("the purchased title") { "Salt and Silver" in shown() }
        // The edit label opens PurchasedEditFragment.
        tap(find(library.requireView(), app.getString(R.string.library_title_list_edit))!!)
        waitFor("the purchased edit screen") { activity.screens().any { it is PurchasedEditFragment } }
        val edit = activity.screens().filterIsInstance<PurchasedEditFragment>().single()
        waitFor("the purchased edit screen's title") { "Salt and Silver" in texts(edit.requireView()) }
        tap(find(edit.requireView(), "Salt and Silver")!!)
        waitFor("one of one selected") { texts(edit.requireView()).joinToString("|").endsWith("1|/|1") }
        assertReadable(activity.window.decorView)
        tap(find(edit.requireView(), app.getString(R.string.library_title_list_delete))!!)
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        // The deleted purchase stays on record; title 102 is added to the account's
        // hiddenPurchasedTitles instead. The wait also needs the edit screen gone.
        waitFor("the purchased title hidden at the server") { 102L in me.hiddenPurchasedTitles && activity.screens().none { it is PurchasedEditFragment } }
        assertEquals(setOf(102L), me.hiddenPurchasedTitles)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun downloadedTitlesAndEpisodesDeleted() {
        val me = login("downloads@example.com")
        // Two episodes of one title as the download worker stores them.
        runBlocking {
            // Display numbers come from the episode ID minus 10100: 10101 gives 1 and 10102 gives
            // 2. Rows therefore read 1 Episode 1 and 2 Episode 2.
            for (episode in listOf(10101L, 10102L)) component.downloadDao().insertRow(DownloadEntity(me.idNo, "The Lantern Keeper", "", 101, episode,
                "${episode - 10100}", "Episode ${episode - 10100}", "", null, 1000, 1000, episode, AuthorityEntity.BUY, Long.MAX_VALUE, false, DownloadStateEntity.SUCCESS))
        }
        val (activity, library) = openLibrary(R.string.library_download_title)
        fun shown() = texts(library.requireView()).joinToString("|")
        waitFor("the downloaded title") { "The Lantern Keeper" in shown() }
        assertReadable(activity.window.decorView)
        tap(find(library.requireView(), "The Lantern Keeper")!!)
        waitFor("the downloaded episodes screen") { activity.screens().any { it is DownloadEpisodeFragment } }
        val episodes = activity.screens().filterIsInstance<DownloadEpisodeFragment>().single()
        waitFor("the downloaded episode") { "Episode 2" in texts(episodes.requireView()).joinToString("|") }
        // Edit mode: check the second episode, then all, then uncheck the first, and delete the second. As drawn, a checked
        // episode's check differs from an unchecked one's, and select all with all checked from none checked.
        episodes.binding.deleteMode.performClick()
        waitFor("the edit mode's cancel") { app.getString(R.string.common_cancel) in texts(episodes.requireView()) }
        // check draws the row's thumbnail from its binding. The row index is a laid-out child
        // index, not an adapter position.
        fun check(row: Int) = shot(DataBindingUtil.getBinding<DownloadEpisodeBinding2>(episodes.binding.episodeList.getChildAt(row))!!.thumbnail)
        // The select-all button's look with nothing checked is kept for later comparison.
        val none = shot(episodes.binding.buttonSelectAll)
        tap(find(episodes.requireView(), "2 Episode 2")!!)
        // The last shown text is the selected count. After one tap it is 1, and the two rows'
        // marks must differ.
        waitFor("one episode checked, drawn apart from the other") { texts(episodes.requireView()).last() == "1" && !check(0).sameAs(check(1)) }
        tap(episodes.binding.buttonSelectAll)
        // After select all the count is 2, both marks match, and the select-all button no longer
        // looks as it did with none checked.
        waitFor("both checked, select all drawn apart from none") { texts(episodes.requireView()).last() == "2" && check(0).sameAs(check(1)) && !shot(episodes.binding.buttonSelectAll).sameAs(none) }
        // Unchecking episode 1 leaves only episode 2 selected, so the delete removes 10102.
        tap(find(episodes.requireView(), "1 Episode 1")!!)
        waitFor("one episode selected") { texts(episodes.requireView()).last() == "1" }
        assertReadable(activity.window.decorView)
        episodes.binding.constraintLayoutDelete.performClick()
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        // stored reads title 101's download rows from the DAO and keeps only their episode IDs.
        fun stored() = runBlocking { component.downloadDao().getTitleDownloads(me.idNo, 101) }.map { it.episodeId }
        waitFor("the download deleted") { stored() == listOf(10101L) }
        assertEquals(listOf(10101L), stored())
    }

    @Test
    fun downloadedTitleDeletedFromTheEditList() {
        val me = login("download-edit@example.com")
        // An episode of each of two titles as the download worker stores it: its file where the app's download repository puts it, and its row.
        val files = mapOf(101L to "The Lantern Keeper", 103L to "Letters to the North").mapValues { (title, name) ->
            val file = component.downloadRepository().getDownloadFile(title, title * 100 + 1, me.idNo)!!.apply { writeText("<ncg><cid>${title * 100 + 1}</cid></ncg>") }
            // The row stores the file's path and passes its length twice. Its episode ID is title
            // * 100 + 1, so 101 gives 10101 and 103 gives 10301.
            runBlocking { component.downloadDao().insertRow(DownloadEntity(me.idNo, name, "", title, title * 100 + 1, "1", "Episode 1", "", file.absolutePath,
                file.length(), file.length(), title, AuthorityEntity.BUY, Long.MAX_VALUE, false, DownloadStateEntity.SUCCESS)) }
            // The map keeps each title's file, so the end of the test can check which files are
            // still on disk.
            file
        }
        val (activity, library) = openLibrary(R.string.library_download_title)
        fun shown() = texts(library.requireView())
        waitFor("the downloaded titles") { shown().containsAll(listOf("The Lantern Keeper", "Letters to the North")) }
        // The edit entry is deleteText in the download title list, a child fragment of
        // LibraryFragment.
        tap(library.childFragmentManager.fragments.filterIsInstance<DownloadTitleFragment>().single().binding.deleteText)
        waitFor("the downloads edit screen") { activity.screens().any { it is DownloadTitleEditFragment } }
        val edit = activity.screens().filterIsInstance<DownloadTitleEditFragment>().single()
        waitFor("the edit screen's titles") { texts(edit.requireView()).containsAll(listOf("The Lantern Keeper", "Letters to the North")) }
        tap(find(edit.requireView(), "The Lantern Keeper")!!)
        waitFor("one of two selected") { texts(edit.requireView()).joinToString("|").endsWith("1|/|2") }
        assertReadable(activity.window.decorView)
        // No dialog button is tapped after this, so the deletion must proceed on this tap alone.
        tap(edit.requireView().findViewById(R.id.text_view_delete_total_count))
        waitFor("the title deleted") { activity.screens().none { it is DownloadTitleEditFragment } && "The Lantern Keeper" !in shown() }
        assertTrue(shown().toString(), "Letters to the North" in shown())
        fun stored(title: Long) = runBlocking { component.downloadDao().getTitleDownloads(me.idNo, title) }.map { it.episodeId }
        // Title 101 has no rows left, while title 103 keeps episode 10301.
        assertEquals(listOf(emptyList(), listOf(10301L)), listOf(stored(101), stored(103)))
        // mapValues keeps the insertion order of mapOf, so the first value is title 101's file,
        // which is removed, and the second, 103's, is kept.
        assertEquals(listOf(false, true), files.values.map { it.exists() })
    }

    @Test
    fun downloadsCoversLeadToLoginAndHome() {
        // No login precedes the opening, so the tab starts out as a guest's.
        val (activity, library) = openLibrary(R.string.library_download_title)
        waitFor("the downloads tab") { library.childFragmentManager.fragments.any { it is DownloadTitleFragment && it.view != null } }
        val list = library.childFragmentManager.fragments.filterIsInstance<DownloadTitleFragment>().single()
        // A guest is asked to log in.
        waitFor("the guest's cover") { list.binding.loadingState.root.isShown }
        // The guest cover shows exactly two texts: the empty title and the login button.
        assertEquals(listOf(app.getString(R.string.library_download_title_empty_title), app.getString(R.string.library_title_list_login)), texts(list.binding.loadingState.root))
        assertReadable(activity.window.decorView)
        tap(list.binding.loadingState.primaryButton)
        waitFor("the login screen's start") { shadowOf(activity).peekNextStartedActivity() != null }
        // The login button starts LoginActivity; here only the activity shadow is checked.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A reader with no downloads is sent to discover titles at home.
        login("no-downloads@example.com")
        // Logging in while the screen is open must swap the guest cover for the empty cover
        // without a relaunch.
        waitFor("the reader's empty cover") { list.binding.emptyState.root.isShown && !list.binding.loadingState.root.isShown }
        assertEquals(listOf(app.getString(R.string.library_download_title_empty_title), app.getString(R.string.library_empty_button_discover)), texts(list.binding.emptyState.root))
        tap(list.binding.emptyState.primaryButton)
        // The discover button on the empty cover leads to the home screen.
        waitFor("the home screen") { activity.screens().any { it is HomeFragment } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun subscribedAlarmConfirmTurnsTheTitleAlarmOn() {
        val me = login("alarm@example.com")
        state.subscribe(me, 101, true)
        // The reader turned title-update notices off in the settings; the device allows notifications.
        runBlocking { component.globalPreferencesProvider.get().setSubscribedTitleUpdateNotificationEnabled(false) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, library) = openLibrary(R.string.library_subscribed_title)
        waitFor("the subscribed title") { "The Lantern Keeper" in texts(library.requireView()) }
        val list = library.childFragmentManager.fragments.filterIsInstance<SubscribedFragment>().single()
        // The first row's check button is looked up again on every call, since the row can be
        // rebound between calls.
        fun alarm() = (list.binding.recyclerView.findViewHolderForAdapterPosition(0) as SubscribedEditAdapter.ViewHolder).binding.checkButton
        // The alarm turned off (the title leaves the server's subscriptions; on and off drawn apart), then on again: the chooser asks first.
        val on = shot(alarm())
        alarm().performClick()
        waitFor("the alarm off at the server") { state.subscribers(101).isEmpty() }
        // The list's own snapshot must show the alarm off too; the !! requires the first item to
        // be loaded.
        waitFor("the alarm off in the list") { !list.subscribedTitleAdapter.snapshot()[0]!!.isAlarmOn }
        // On and off must be drawn differently, so the bitmap taken before the first tap may not
        // match.
        assertFalse(shot(alarm()).sameAs(on))
        alarm().performClick()
        // Turning the alarm back on asks first, and the OK tap confirms it.
        tapDialogButton(app.getString(R.string.common_ok))
        // titleUpdates gathers the TITLE_SUBSCRIPTION value from every push-settings map on the
        // shared state.
        fun titleUpdates() = state.pushSettings.values.mapNotNull { it["TITLE_SUBSCRIPTION"] }
        waitFor("the alarm and title-update notices on at the server") { state.subscribers(101).isNotEmpty() && titleUpdates().isNotEmpty() }
        assertEquals(listOf(me.idNo), state.subscribers(101))
        // Exactly one value, true, is present, which shows the confirmation also turned
        // title-update notices back on at the server.
        assertEquals(listOf(true), titleUpdates())
    }
}
