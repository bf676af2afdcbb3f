package com.gardarix.yonder.promotion

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.promotion.RouletteView
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import databinding.BannerBinding
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import com.gardarix.yonder.feature.login.LoginActivity
import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.promotion.PromotionActivity
import databinding.RedeemFormBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog
import stub.server.Account
import stub.server.PromotionRoutes

/** The promotion part's jobs, each started from the app on the server stand-in's catalog. */
class PromotionTest : AppTest() {

    /** Starts the activity the system picks for a tap on [link]. */
    @Suppress("UNCHECKED_CAST")
    private fun open(link: String): FragmentActivity {
        val intent = deepLink(link)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup().get().also { idle(300) }
    }

    /**
     * Starts the launcher activity as the system does, but runs the main looper a bounded number of tasks
     * afterwards: the home screen's banner keeps asking for frames, so the looper never idles on it.
     */
    private fun launchMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().get()
        ReflectionHelpers.setField(main, "mDecor", main.window.decorView)
        ReflectionHelpers.callInstanceMethod<Any>(main, "makeVisible")
        idle(300)
        return main
    }

    /** The Rewards tab's destination (the tab's own click also logs through the event receivers). */
    private fun openRewards() = launchMain().also { main ->
        androidx.navigation.Navigation.findNavController(main, com.gardarix.yonder.R.id.nav_host_fragment_activity_main)
            .navigate(com.gardarix.yonder.R.id.rewards_fragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rewardsGiftBoxClaimsTickets() {
        val account = login("gift@example.com", "gift")
        val main = openRewards()
        waitFor("the gift box's \"Get tickets\"") { "Get tickets" in texts(main) }
        assertTrue(texts(main).contains("Letters to the North"))
        assertReadable(main.window.decorView)
        find(main.window.decorView, "Get tickets")!!.performClick()
        waitFor("the gift box's passes at the server") { PromotionRoutes.of(account).passes[103L] != null }
        assertEquals(2, PromotionRoutes.of(account).passes[103L])
        // The dialog as drawn: its body and button read on its panel.
        waitFor("the dialog \"You got 2 tickets\"") { dialogNodes().any { it.text() == "You got 2 tickets" } }
        assertDrawnReadable("Tickets received. Valid until", "OK")
    }

    /** A guest's "Get tickets" goes to login; back from it, the box is joined for the new account. */
    @Test
    fun rewardsGiftBoxGuestJoinsAfterLogin() {
        val main = openRewards()
        waitFor("the gift box's \"Get tickets\"") { "Get tickets" in texts(main) }
        find(main.window.decorView, "Get tickets")!!.performClick()
        waitFor("the login screen's start") { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)

        val account = login("guest-gift@example.com")
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        waitFor("the gift box's passes at the server") { PromotionRoutes.of(account).passes[103L] != null }
        assertEquals(2, PromotionRoutes.of(account).passes[103L])
    }

    @Test
    fun rewardsGiftBoxHeaderCountsTheTicketsLeft() {
        login("header@example.com")
        val main = openRewards()
        fun count() = main.findViewById<TextView?>(com.gardarix.yonder.R.id.item_gift_box_number_of_tickets_text_view)?.takeIf { it.isShown }?.text?.toString()
        waitFor("the gift box count 2") { count() == "2" }
        assertEquals("2", count())
    }

    /** A redeemed code's coins are promo coins: the coin shop's balance shows them. */
    @Test
    fun redeemACodeOnce() {
        val account = login("redeem@example.com", "redeem")
        val start = account.coins
        repeat(2) {
            val activity = open("yonder://promotion/redeem")
            val form = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                .childFragmentManager.fragments.last().requireView().let { DataBindingUtil.getBinding<RedeemFormBinding>(it)!! }
            form.codeInput.setText("yonder2026")
            idle(100)
            form.submitButton.performClick()
            waitFor("the redeemed code at the server") { "YONDER2026" in PromotionRoutes.of(account).redeemedCodes }
            idle(300)
        }
        // The first redeem's result dialog: each link label leads to its own page.
        fun linkText() = dialogNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.firstOrNull { "Terms of Use" in it.text }
        waitFor("the result dialog's links") { linkText() != null }
        val terms = linkText()!!
        // (The server's pages, or the app's defaults while its configuration is not yet stored.)
        val links = terms.getStringAnnotations(0, terms.length).associate { terms.text.substring(it.start, it.end) to it.item }
        assertTrue(links.toString(), "terms" in links["Terms of Use"].orEmpty() && "privacy" in links["Privacy Policy"].orEmpty())
        val shop = open("yonder://coin/eldelin")
        val split = "${app.getString(StringResources.account_purchased_and_promo_coin)} $start / 30"
        waitFor("the purchased and promo coin split") { split in texts(shop) }
        assertTrue(texts(shop).toString(), texts(shop).containsAll(listOf("${start + 30}", split)))
        assertEquals(setOf("YONDER2026"), PromotionRoutes.of(account).redeemedCodes)
    }

    @Test
    fun manualCollectionListsItsTitles() {
        val activity = open("yonder://promotion/collection/1")
        waitFor("the manual collection") { "Quiet Seas" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Quiet Seas", "By the water")))
        val topic = views(activity.window.decorView).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? databinding.TextPairBinding }
        assertEquals("By the water", topic.titleText.text.toString())
        assertReadable(activity.window.decorView)
    }

    /** Stopped and started again, the collection's screen collects its state anew; the first row keeps one top margin. */
    @Test
    fun manualCollectionKeepsOneMarginAfterARestart() {
        val screen = launch(PromotionActivity::class.java, deepLink("yonder://promotion/collection/1"))
        waitFor("the manual collection") { "Quiet Seas" in texts(screen.get()) }
        screen.pause().stop()
        screen.restart().resume()
        idle(300)
        assertEquals(1, views(screen.get().window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first().itemDecorationCount)
    }

    @Test
    fun countdownDealsListWithTheirTimers() {
        val activity = open("yonder://countdowndeal")
        waitFor("the countdown deal title") { "Harbour Lights" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Harbour Lights", "3 days left")))
        assertReadable(activity.window.decorView)
    }

    @Test
    fun normalTemplateShowsItsPage() {
        val activity = open("yonder://promotion/template/normal-spring")
        waitFor("the daily unlock title") { "Salt and Silver" in texts(activity) }
        // The page's list keeps its anchor while the title list arrives: back to its top, as a user scrolls up.
        views(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first().scrollToPosition(0)
        idle(100)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Picks for spring", "The Lantern Keeper", "Salt and Silver")))
        assertReadable(activity.window.decorView)
    }

    @Test
    fun normalTemplateTitleTapOpensItsPage() {
        val activity = open("yonder://promotion/template/normal-spring")
        waitFor("the promotion page's title") { find(activity.window.decorView, "Salt and Silver") != null }
        tap(find(activity.window.decorView, "Salt and Silver")!!)
        waitFor("the title start and its statistics event") { shadowOf(activity).peekNextStartedActivity() != null && state.statEvents.any { it["event_name"] == "promotion_title_click" } }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TitleDetailActivity::class.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        assertEquals("yonder://title/details/102", started.data.toString())
        assertEquals("102", state.statEvents.last { it["event_name"] == "promotion_title_click" }["title_id"])
    }

    @Test
    fun normalTemplateBannerJoinsAndRefreshesThePage() {
        val account = login("spring@example.com")
        val start = account.coins
        val activity = open("yonder://promotion/template/normal-spring")
        // The banner follows the page's titles: the list scrolled to its end, as a user does.
        val list = views(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        fun banner() = views(activity.window.decorView).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BannerBinding }
        waitFor("the promotion page's banner") { list.scrollToPosition(list.adapter!!.itemCount - 1); banner() != null }
        banner()!!.imageView.performClick()
        waitFor("the reward dialog") { dialogNodes().any { it.text() == "You received 5 coins!" } }
        assertEquals(start + 5, account.coins)
        generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.count()
        tapDialogButton(app.getString(com.gardarix.yonder.R.string.confirm))
        val asked = ArrayList<String>()
        waitFor("the promotion pages' reload") { generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.mapTo(asked) { it.path.orEmpty() }.any { it.startsWith("/v2/promotions?") } }
        assertTrue(asked.toString(), asked.any { it.startsWith("/v2/promotions?") })
        assertEquals(setOf("normal-spring"), PromotionRoutes.of(account).joinedPromotions.keys)
    }

    @Test
    fun rouletteSpinPaysItsPrizeOnce() {
        val account = login("wheel@example.com")
        val start = account.coins
        val activity = open("yonder://promotion/roulette/spring-wheel")
        fun spin() = find(activity.window.decorView, "Spin")
        waitFor("the roulette's spin button") { spin() != null }
        // The wheel's sectors: the catalog's coins, each after its coin icon (a letter the icon stands on).
        val wheel = views(activity.window.decorView).filterIsInstance<RouletteView>().single()
        assertEquals(listOf("10", "20", "50"), texts(wheel).map { it.removePrefix("I") })
        assertReadable(activity.window.decorView)
        spin()!!.performClick()
        waitFor("the roulette's coins") { "coins won!" in texts(activity) }
        val prize = account.coins - start
        assertTrue(texts(activity).toString(), prize in listOf(10L, 20L, 50L) && texts(activity).containsAll(listOf("$prize", "coins won!")))
        assertReadable(activity.window.decorView)
        val again = open("yonder://promotion/roulette/spring-wheel")
        waitFor("the roulette's second spin refused") { "You have already spun today" in texts(again) }
        assertTrue(texts(again).toString(), "You have already spun today" in texts(again))
        assertEquals(start + prize, account.coins)
    }

    /** The Rewards tab's read-for-free page, as the bottom tab and its second tab open it. */
    private fun openReadForFree() = launchMain().also { main ->
        androidx.navigation.Navigation.findNavController(main, com.gardarix.yonder.R.id.nav_host_fragment_activity_main)
            .navigate(com.gardarix.yonder.R.id.rewards_fragment)
        fun tabs() = views(main.window.decorView).filterIsInstance<com.google.android.material.tabs.TabLayout>().firstOrNull { it.tabCount == 2 }
        waitFor("the read-for-free tabs") { tabs() != null }
        tabs()!!.getTabAt(1)!!.select()
    }

    @Test
    fun rewardsReadForFreeOpensADailyUnlockTitle() {
        val main = openReadForFree()
        waitFor("the daily unlock tab's titles") { texts(main).containsAll(listOf("Daily unlock", "3 days left")) }
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("Countdown deals", "3 days left", "2 free episodes", "Daily unlock")))
        assertReadable(main.window.decorView)
        // The daily unlock list's title cell (title 102) opens its title page.
        views(main.window.decorView).first { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) is app.unlock.RewardImageBinding }.performClick()
        waitFor("the daily unlock title's page start") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("yonder://title/details/102", org.robolectric.Shadows.shadowOf(main).nextStartedActivity?.data?.toString())
    }

    @Test
    fun rewardsReadForFreeGenreMenuPicksAGenre() {
        val main = openReadForFree()
        waitFor("the genre label") { find(main.window.decorView, "All genres") != null }
        find(main.window.decorView, "All genres")!!.performClick()
        fun menu() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
        waitFor("the genre menu") { menu()?.let { "Fantasy" in texts(it) } == true }
        // The catalog's daily unlock titles are all Fantasy (title 102): the menu offers All and Fantasy.
        assertEquals(listOf("All genres", "Fantasy"), texts(menu()!!))
        assertReadable(menu()!!)
        find(menu()!!, "Fantasy")!!.performClick()
        waitFor("the picked genre on the label") { menu() == null && find(main.window.decorView, "Fantasy") != null }
        assertTrue(texts(main).toString(), "Fantasy" in texts(main) && "All genres" !in texts(main))
    }

    @Test
    fun rewardsCountdownDealMoreOpensTheDealList() {
        val main = openReadForFree()
        waitFor("the \"More\" link") { find(main.window.decorView, "More") != null }
        find(main.window.decorView, "More")!!.performClick()
        waitFor("the countdown deal list's start") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        val started = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        assertEquals("yonder://countdowndeal/details", started?.data?.toString())
        assertEquals(com.gardarix.yonder.feature.countdowndeal.CountdownDealListActivity::class.java.name,
            app.packageManager.resolveActivity(started!!, 0)?.activityInfo?.name)
    }
}
