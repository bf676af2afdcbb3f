/*
 * Opens the coin shop through a deep link into AccountActivity. It checks the server's products,
 * the special offer banner, and the notice rows at both ends of the list. It also checks recovery
 * after a failed load: state.coinShopClosed makes the server fail until the test clears it and
 * taps Retry.
 */
package com.gardarix.yonder.account

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.account.AccountActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The coin shop, opened by the link the payment pipeline sends when coins run short. */
class CoinShopTest : AppTest() {

    @Test
    fun shopListsTheServersProducts() {
        login("shopper@example.com")
        val activity = launch(AccountActivity::class.java, deepLink("yonder://coin/eldelin")).get()
        // The main clock moves on too, so the list lays out its rows once the products arrive.
        repeat(40) {
            if (texts(activity).contains("120 coins")) return@repeat
            idle(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("50 coins", "120 coins", "USD 0.99", "USD 1.99")))
        assertTrue(activity.findViewById<View>(R.id.special_coin_banner).isShown)
        assertReadable(activity.window.decorView)
        // The notices' header tops the list and the notices end it.
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().first()
        // RecyclerView binds only rows near the visible area, so the list is scrolled to each end
        // before its texts are read.
        list.scrollToPosition(0)
        waitFor("the notices' header") { "Information" in texts(activity) }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("the shop's notices") { "Coins you buy never expire." in texts(activity) }
        assertReadable(activity.window.decorView)
    }

    @Test
    fun retryShowsTheShopOnceTheServerAnswersAgain() {
        login("retry@example.com")
        // The shop is closed before launch, so the first product load fails and shows the error
        // cover.
        state.coinShopClosed = true
        val activity = launch(AccountActivity::class.java, deepLink("yonder://coin/eldelin")).get()
        val screen = activity.window.decorView
        waitFor("the coin shop's error cover") { find(screen, "Unable to load") != null }
        assertReadable(screen)
        // The shop is reopened before the tap, so the reload that Retry starts succeeds.
        state.coinShopClosed = false
        tap(find(screen, "Retry")!!)
        waitFor("the coin shop's \"120 coins\"") { texts(activity).contains("120 coins") }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("30", "50 coins", "120 coins")) && "Unable to load" !in shown)
    }
}
