/*
 * Seeds the signed-in account's coin purchases and free pass grants at the server stub, then opens
 * the account menu's history screens and waits for the seeded rows. The coin test scrolls a paged
 * list until its oldest row loads. The filter test compares on-screen positions of the check box
 * and a pass.
 */
package com.gardarix.yonder.account

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.account.AccountActivity
import com.gardarix.yonder.feature.common.StringResources
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.server.PassGrant
import stub.server.PromotionRoutes

/** The account menu's coin purchase and free pass histories, on the signed-in account's server records, page by page. */
class AccountHistoriesTest : AccountScreens() {
    @Test
    fun coinPurchaseAndFreePassHistories() {
        val account = login("histories@example.com")
        // The oldest purchase, listed last: on the second page of 25.
        account.coinHistory.add(50L to "Coin tier one")
        // 1 + 25 = 26 purchases: the 25 newer ones fill the first page, leaving the 50-coin
        // purchase as row 26.
        repeat(25) { account.coinHistory.add(10L to "Coin tier zero") }
        PromotionRoutes.of(account).apply {
            passes[101] = 2
            // The grant runs from now to 7 × 24 × 3,600,000 = 604,800,000 ms, one week later.
            passGrants += PassGrant(101, "Gift box free pass", 2, state.now(), state.now() + 7 * 24 * 3600_000L)
        }
        val activity = launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get()
        val coins = app.getString(StringResources.account_menu_item_coin_purchase_history)
        waitFor("the coin history row") { find(activity.window.decorView, coins) != null }
        tapText(activity, coins)
        waitFor("the coin history's first purchase") { "10 coins purchased" in texts(activity.window.decorView) }
        assertReadable(activity.window.decorView)
        // single requires exactly one shown RecyclerView; none or two fail the test.
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().single { it.isShown }
        // Each poll scrolls to the current last item. When the next page arrives, itemCount grows
        // and the next poll scrolls further, until the 50-coin row is bound.
        waitFor("the coin history's last purchase") { list.scrollToPosition(list.adapter!!.itemCount - 1); "50 coins purchased" in texts(activity.window.decorView) }
        // The message lists every text on screen, for diagnosing a failure.
        assertTrue(texts(activity.window.decorView).toString(), "50 coins purchased" in texts(activity.window.decorView))

        // Back returns to the account menu, where the free pass row is looked up.
        activity.onBackPressedDispatcher.onBackPressed()
        val passes = app.getString(StringResources.account_menu_item_free_pass_history)
        waitFor("the free pass history row") { find(activity.window.decorView, passes) != null }
        tapText(activity, passes)
        // The expected text is the name of title 101, the title the grant above was seeded for.
        val title = state.title(101).name
        waitFor("the free pass history's title") { texts(activity.window.decorView).any { title in it } }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { title in it })
        assertReadable(activity.window.decorView)
    }

    /** The free pass history of all titles shows its "Usable passes" check box above the passes it filters. */
    @Test
    fun freePassHistoryShowsItsFilterAboveThePasses() {
        val account = login("passfilter@example.com")
        PromotionRoutes.of(account).apply {
            passes[101] = 2
            passGrants += PassGrant(101, "Gift box free pass", 2, state.now(), state.now() + 7 * 24 * 3600_000L)
        }
        val activity = launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get()
        val passes = app.getString(StringResources.account_menu_item_free_pass_history)
        waitFor("the free pass history row") { find(activity.window.decorView, passes) != null }
        tapText(activity, passes)
        val filter = app.getString(StringResources.pass_history_usable_pass)
        val title = state.title(101).name
        // Gives the window y of the first shown TextView containing the text; getLocationInWindow
        // writes x then y, so index 1 is y.
        fun top(text: String) = views(activity.window.decorView).first { it.isShown && it is TextView && text in it.text.toString() }
            .let { IntArray(2).also(it::getLocationInWindow)[1] }
        waitFor("the filter and the title's pass") { texts(activity.window.decorView).let { shown -> filter in shown && shown.any { title in it } } }
        // A smaller y is higher on screen, so the filter must sit above the pass.
        assertTrue(top(filter) < top(title))
    }
}
