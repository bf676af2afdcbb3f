/*
 * Drives the main screen end to end under Robolectric. Each test launches MainActivity from the
 * launcher intent and waits for the home feed to load. It then taps views and checks three things:
 * the texts shown, the intents started and the shared `state` held by the server side. The helpers
 * inherited from AppTest do the work at every step: launch, waitFor, texts, find, tap, screens,
 * login and tapDialogButton. settle pairs a background wait with main-looper frames, and most
 * polls call it on each try so that rebinds land before texts are read. A screen opened by a tap
 * is read from the shadow's queue of started intents, looked up on the activity first and then on
 * the application.
 */
package com.gardarix.yonder.home

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.fragment.app.FragmentActivity
import app.home.databinding.FrontBannerBinding
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.explore.ExploreHomeFragment
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.home.HomeFragment
import com.gardarix.yonder.feature.home.viewholder.HomeBigBannerViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeClickableViewHolder
import com.gardarix.yonder.feature.onboarding.OnBoardingFragment
import com.gardarix.yonder.feature.home.HomeFrontBannerFragment
import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedEditFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedFragment
import com.gardarix.yonder.feature.search.SearchFragment
import app.library.binding.SubscribedEditBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import kotlinx.coroutines.runBlocking
import stub.server.Account
import org.robolectric.Shadows.shadowOf

/** The home part's jobs, each started from the app's main screen on the server stand-in's sample catalog. */
class HomeTest : AppTest() {

    /** Lets background work answer, then runs the main looper through the next frames (pending rebinds). */
    private fun settle(waitMs: Long = 400) {
        // Order matters here: the looper is idled only after the background wait. Callbacks posted
        // during that wait then run before callers read any texts. The background wait defaults to
        // 400 ms, while the frames always get a fixed 100 ms.
        idle(waitMs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The launcher's main screen, once the home feed has loaded. */
    private fun startApp(): FragmentActivity =
        launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).get().also { activity ->
            waitFor("the home feed's ranking") { "Ranking" in texts(activity.window.decorView) }
        }

    /**
     * The ranking is checked as one joined string. Ranks and titles must therefore sit next to
     * each other and in this order. The whole joined text doubles as the failure message, so a
     * mismatch shows everything on screen.
     */
    @Test
    fun homeFeedFrontBannerAndTitleTap() {
        val activity = startApp()
        val shown = texts(activity.window.decorView).joinToString("|")
        assertTrue(shown, "Ranking|1|Letters to the North|2|The Lantern Keeper" in shown)
        assertReadable(activity.window.decorView)

        // The front banner shows over the feed; its tap opens the banner's title.
        val banner = activity.screens().filterIsInstance<HomeFrontBannerFragment>().single()
        // The banner is clicked through its data binding on the fragment's view, not by
        // coordinates. The !! fails the test at once if that view carries no FrontBannerBinding.
        DataBindingUtil.getBinding<FrontBannerBinding>(banner.requireView())!!.bannerImage.performClick()
        // The start may be recorded on either the activity or the application shadow, so both are
        // polled. Peeking leaves the intent queued for the next line to take.
        waitFor("the banner's title page start") { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
        // Reading nextStartedActivity removes the intent from the queue. Otherwise the later title
        // tap's wait would find this old intent and pass too early.
        val fromBanner = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // The intent is resolved through the package manager, so a deep link with no explicit
        // component still passes as long as TitleDetailActivity handles it.
        assertEquals(TitleDetailActivity::class.java.name, app.packageManager.resolveActivity(fromBanner, 0)!!.activityInfo.name)
        // The expected link is built from the first banner in the shared catalog, so it follows
        // the catalog's order rather than a fixed title ID.
        assertEquals("yonder://title/details/${state.catalog.banners.first().titleId}", fromBanner.dataString)

        // A title of the ranking section opens its title page.
        val home = activity.screens().filterIsInstance<HomeFragment>().single()
        // The lookup searches only inside HomeFragment's view, so text in the banner popup cannot
        // match.
        tap(find(home.requireView(), "Salt and Silver")!!)
        waitFor("the ranking title's page start") { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
        val fromFeed = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // Here the ID is fixed at 102 for Salt and Silver, the same title ID the library tests
        // purchase.
        assertEquals("yonder://title/details/102", fromFeed.dataString)
    }

    @Test
    fun searchWordResultsAndRecentWordsDeleted() {
        // The user taps, so the screen is in touch mode (clearing the field's focus moves it nowhere).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = startApp()
        activity.findViewById<View>(R.id.navigation_search)!!.performClick()
        settle()
        val search = activity.screens().filterIsInstance<SearchFragment>().single()
        // setText alone starts no search; the IME search action on the next line is what submits
        // the word, so both steps are needed, in this order.
        search.binding.editTextSearch.setText("lantern")
        search.binding.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // settle runs inside the poll, so each check sees the most recently bound result list.
        waitFor("the search result") { settle(); "The Lantern Keeper" in texts(search.requireView()) }
        val results = texts(search.requireView()).joinToString("|")
        assertTrue(results, "The Lantern Keeper" in results)
        // The missing title proves the list was filtered by the word and not merely loaded in
        // full.
        assertFalse(results, "Salt and Silver" in results)
        assertReadable(activity.window.decorView)

        // The word is kept: clearing the field shows the recent words, and they can be deleted.
        search.binding.imageViewClear.performClick()
        // Clearing the field switches to the recent-word list, and that list must now contain the
        // submitted word. This proves the search stored it.
        waitFor("the recent search word") { settle(); "lantern" in texts(search.requireView()) }
        assertTrue(texts(search.requireView()).joinToString("|"), "lantern" in texts(search.requireView()))
        assertReadable(activity.window.decorView)
        // The delete control is found by its string resource, so the lookup follows the app's
        // locale.
        tap(find(search.requireView(), app.getString(R.string.search_word_item_delete))!!)
        settle()
        // Deleting asks for confirmation first; without the OK tap the word would stay.
        tapDialogButton(app.getString(R.string.common_ok))
        waitFor("the recent search word deleted") { settle(); "lantern" !in texts(search.requireView()) }
        assertFalse(texts(search.requireView()).joinToString("|"), "lantern" in texts(search.requireView()))
    }

    @Test
    fun librarySubscribedAndPurchasedListsEdited() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // A signed-in reader (the library needs an account) subscribed to two titles and owns an episode of a third.
        val me = login("library@example.com")
        me.coins = 100
        state.subscribe(me, 101, true)
        state.subscribe(me, 103, true)
        state.purchase(me, 102, listOf(10203))
        val activity = startApp()

        activity.findViewById<View>(R.id.navigation_library)!!.performClick()
        settle()
        val library = activity.screens().filterIsInstance<LibraryFragment>().single()
        // The purchased tab is opened first, and its list must show title 102, Salt and Silver.
        tap(find(library.requireView(), app.getString(R.string.library_purchased_title))!!)
        waitFor("the purchased title in the library") { settle(); "Salt and Silver" in texts(library.requireView()) }
        val purchased = texts(library.requireView()).joinToString("|")
        assertTrue(purchased, "Salt and Silver" in purchased)
        assertReadable(activity.window.decorView)

        // Subscribed: the list, then edit mode, select all and unsubscribe.
        tap(find(library.requireView(), app.getString(R.string.library_subscribed_title))!!)
        waitFor("the subscribed titles") { settle(); texts(library.requireView()).containsAll(listOf("The Lantern Keeper", "Letters to the North")) }
        val subscribed = texts(library.requireView()).joinToString("|")
        assertTrue(subscribed, "The Lantern Keeper" in subscribed && "Letters to the North" in subscribed)
        assertReadable(activity.window.decorView)
        // SubscribedFragment is a child of LibraryFragment, so it is taken from the child fragment
        // manager rather than from the activity's screens.
        val list = library.childFragmentManager.fragments.filterIsInstance<SubscribedFragment>().single()
        list.binding.textViewEdit.performClick()
        // The edit screen, unlike the list, appears among the activity's own screens.
        waitFor("the subscribed edit screen") { settle(); activity.screens().any { it is SubscribedEditFragment } }
        val edit = activity.screens().filterIsInstance<SubscribedEditFragment>().single()
        val editBinding = DataBindingUtil.getBinding<SubscribedEditBinding>(edit.requireView())!!
        // This poll idles only the main looper, 100 ms per try, without the background wait that
        // settle adds.
        waitFor("the edit screen's titles") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Letters to the North" in texts(edit.requireView()) }
        editBinding.imageViewSelectAll.performClick()
        // The selection counter shows as separate texts: count, slash, total. With two
        // subscriptions, select all ends the joined texts with 2|/|2.
        waitFor("the two titles selected") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); texts(edit.requireView()).joinToString("|").endsWith("2|/|2") }
        assertReadable(activity.window.decorView)
        editBinding.textViewDelete.performClick()
        settle()
        // The confirmation dialog's button carries the same delete label as the list action.
        tapDialogButton(app.getString(R.string.library_title_list_delete))
        // Success is read from the server state, not the screen: titles 101 and 103 must both have
        // no subscribers left.
        waitFor("the unsubscriptions at the server") { state.subscribers(101).isEmpty() && state.subscribers(103).isEmpty() }
        // Joining both subscriber lists gives one equality check, with every leftover subscriber
        // shown in the failure message.
        assertEquals(emptyList<String>(), state.subscribers(101) + state.subscribers(103))
    }

    @Test
    fun exploreRankingAndGenreTitleLists() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = startApp()
        // genres_fragment is the explore item in the bottom navigation; the genre test checks it
        // as that bar's selected item.
        activity.findViewById<View>(R.id.genres_fragment)!!.performClick()
        waitFor("the explore screen") { settle(); activity.screens().any { it is ExploreHomeFragment } }
        val explore = activity.screens().filterIsInstance<ExploreHomeFragment>().single()
        // shown is a local function, so every poll and assertion re-reads the current texts
        // instead of a stale copy.
        fun shown() = texts(explore.requireView()).joinToString("|")
        // Ranking rows read as rank, title, genre and an optional Completed tag. In the expected
        // string only Salt and Silver carries the tag.
        waitFor("the ranking list") { settle(); "1|The Lantern Keeper|Fantasy|2|Salt and Silver|Fantasy|Completed|3|Letters to the North" in shown() }
        // The ranking page first, for all genres, then for one genre.
        assertTrue(shown(), "1|The Lantern Keeper|Fantasy|2|Salt and Silver|Fantasy|Completed|3|Letters to the North" in shown())
        assertReadable(activity.window.decorView)
        tap(find(explore.requireView(), "Romance", after = 1)!!)
        // Under the Romance filter the ranking restarts at 1 with Letters to the North, and Salt
        // and Silver drops out.
        waitFor("the Romance genre's list") { settle(); "1|Letters to the North" in shown() && "Salt and Silver" !in shown() }
        assertTrue(shown(), "1|Letters to the North" in shown() && "Salt and Silver" !in shown())

        // A main genre's page lists its titles, narrowed by a sub-genre chip.
        tap(find(explore.requireView(), "Fantasy")!!)
        // The Fantasy page holds both Fantasy titles but not Letters to the North.
        waitFor("the sub-genre's list") { settle(); "The Lantern Keeper" in shown() && "Salt and Silver" in shown() && "Letters to the North" !in shown() }
        assertTrue(shown(), "The Lantern Keeper" in shown() && "Salt and Silver" in shown() && "Letters to the North" !in shown())
        // The Adventure chip narrows the Fantasy page down to Salt and Silver alone.
        tap(find(explore.requireView(), "Adventure")!!)
        waitFor("the completed titles") { settle(); "Salt and Silver" in shown() && "The Lantern Keeper" !in shown() }
        assertTrue(shown(), "Salt and Silver" in shown() && "The Lantern Keeper" !in shown())
    }

    @Test
    fun onboardingGenrePickerSavesTheChoice() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = startApp()
        // A new reader is offered the genre picker on the home feed.
        val feed = activity.findViewById<RecyclerView>(R.id.home_recyclerview)!!
        // The feed's laid-out children are mapped to their view holders. Exactly one must be a
        // HomeClickableViewHolder, and single fails the test otherwise.
        val offer = (0 until feed.childCount).map { feed.getChildViewHolder(feed.getChildAt(it)) }.filterIsInstance<HomeClickableViewHolder>().single()
        offer.itemView.performClick()
        // The wait ends only once Drama can be found, so the genre list itself is shown and not
        // just an empty fragment.
        waitFor("the onboarding genres") { settle(); activity.screens().filterIsInstance<OnBoardingFragment>().any { find(it.requireView(), "Drama") != null } }
        val picker = activity.screens().filterIsInstance<OnBoardingFragment>().single()
        assertReadable(activity.window.decorView)
        tap(find(picker.requireView(), "Magic")!!)
        tap(find(picker.requireView(), "Drama")!!)
        settle()
        picker.binding.saveButton.performClick()
        // Every account on the shared state is scanned, and the save must have set preferred
        // sub-genres on exactly one of them.
        fun picked() = state.allAccounts.filter { it.preferredSubGenres.isNotEmpty() }
        waitFor("the picked sub-genres at the server") { picked().isNotEmpty() }
        // Sorting makes the check independent of the order in which the two chips were tapped or
        // stored.
        assertEquals(listOf(11L, 21L), picked().single().preferredSubGenres.sorted())
    }

    @Test
    fun homeBigBannerTapOpensItsLink() {
        val activity = startApp()
        // The front banner popup over the feed shows its Close in a corner; a tap on the word closes it.
        fun popup() = activity.screens().filterIsInstance<HomeFrontBannerFragment>().singleOrNull()
        // The fragment's view is null until it is created, so the let guards the lookup while the
        // popup is still starting.
        waitFor("the front banner's Close") { popup()?.view?.let { find(it, app.getString(R.string.common_close)) } != null }
        val close = find(popup()!!.requireView(), app.getString(R.string.common_close))!!
        // The popup lives in its own dialog window. Its touches must therefore go to the dialog's
        // decor view, not the activity's.
        val window = popup()!!.requireDialog().window!!.decorView
        assertReadable(window)
        // This is the centre of Close in window coordinates: left plus half the width, top plus
        // half the height. For example, a 100×40 view at (20, 60) gives (70, 80).
        val (x, y) = IntArray(2).also { close.getLocationInWindow(it) }.let { it[0] + close.width / 2f to it[1] + close.height / 2f }
        // A down/up pair is dispatched at that point instead of calling performClick, so the
        // window's own hit testing decides which view receives the tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        waitFor("the front banner closed") { popup() == null }
        // Both shadows must hold no started intent, which shows the tap on Close did not also open
        // the banner's link.
        assertTrue("the close opened the banner's link", shadowOf(activity).peekNextStartedActivity() == null && shadowOf(app).peekNextStartedActivity() == null)

        val feed = activity.findViewById<RecyclerView>(R.id.home_recyclerview)!!
        // Exactly one big-banner row must be among the feed's laid-out children.
        val banners = (0 until feed.childCount).map { feed.getChildViewHolder(feed.getChildAt(it)) }.filterIsInstance<HomeBigBannerViewHolder>().single()
        // The pager's first child is cast to RecyclerView, which reaches the bound page views by
        // adapter position.
        val pages = banners.binding.bannerPager.getChildAt(0) as RecyclerView
        // The current page may not be laid out yet, so the poll waits until a holder exists for
        // the current item.
        waitFor("the shown banner") { pages.findViewHolderForAdapterPosition(banners.binding.bannerPager.currentItem) != null }
        pages.findViewHolderForAdapterPosition(banners.binding.bannerPager.currentItem)!!.itemView.performClick()
        waitFor("the banner's title page start") { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TitleDetailActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertEquals("yonder://title/details/${state.catalog.banners.first().titleId}", opened.dataString)
    }

    /** Back on the home tab's root asks for a second back before leaving, and the tabs still work after it. */
    @Test
    fun backOnTheHomeRootKeepsTheTabs() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = startApp()
        fun popup() = activity.screens().filterIsInstance<HomeFrontBannerFragment>().singleOrNull()
        waitFor("the front banner") { popup() != null }
        // The first back press closes the banner popup, not the screen.
        activity.onBackPressed()
        waitFor("the front banner closed") { popup() == null }
        // The second back press, on the home root, must only show the exit toast; the activity
        // must not be finishing.
        activity.onBackPressed()
        settle()
        assertEquals(app.getString(R.string.home_exit_message), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Switching tabs afterwards shows that the back handling left the navigation usable.
        activity.findViewById<View>(R.id.genres_fragment)!!.performClick()
        waitFor("the explore screen") { settle(); activity.screens().any { it is ExploreHomeFragment } }
    }

    @Test
    fun homeGenreTapShowsThatGenre() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // The controller is kept, unlike in startApp, because the started intent must be delivered
        // back to this same activity.
        val controller = launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        val activity = controller.get()
        val feed = activity.findViewById<RecyclerView>(R.id.home_recyclerview)!!
        // Each try scrolls to the last adapter position before looking for Romance. The ?. chain
        // skips the scroll while the adapter is unset or has no count yet.
        waitFor("the feed's Romance genre") { feed.adapter?.itemCount?.let { feed.scrollToPosition(it - 1) }; settle(); find(feed, "Romance") != null }
        tap(find(feed, "Romance")!!)
        waitFor("the genre's explore start") { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
        // The link is the main screen's own (a single task): it comes back to the running screen.
        controller.newIntent(shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
        waitFor("the explore screen") { settle(); activity.screens().any { it is ExploreHomeFragment } }
        val explore = activity.screens().filterIsInstance<ExploreHomeFragment>().single()
        // tab returns the selected tab's label, or null when no tab is selected or it has no text.
        fun tab() = explore.binding.tabLayout.run { getTabAt(selectedTabPosition)?.text?.toString() }
        waitFor("the Romance tab's titles") { settle(); tab() == "Romance" && "Letters to the North" in texts(explore.requireView()) }
        // Following the link must also move the bottom navigation to the explore item.
        assertEquals(R.id.genres_fragment, activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId)
        // The failure message lists every tab's label, so a wrong selection shows the choices
        // available.
        assertEquals((0 until explore.binding.tabLayout.tabCount).map { explore.binding.tabLayout.getTabAt(it)?.text }.toString(), "Romance", tab())
        assertTrue(texts(explore.requireView()).joinToString("|"), "Letters to the North" in texts(explore.requireView()))
    }
}
