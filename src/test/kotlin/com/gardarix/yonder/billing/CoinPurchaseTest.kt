/*
 * Tests coin purchases in the coin shop. Without a paid store answer, a tier purchase shows the
 * failure dialog and leaves the balance unchanged. The special offer banner is also checked to
 * send exactly one order to the server. With the billing gateway property pointed at the mock
 * server and payNext set, a tier purchase is credited by the server and the success message shows.
 */
package com.gardarix.yonder.billing

import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.account.AccountActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import playstore.PlayStoreStandIn
import stub.server.YonderServerStandIn

/**
 * Buying coins in the coin shop (opened by the link the payment pipeline sends when coins run short):
 * the order is reserved at the server and paid in the store through the billing client.
 */
class CoinPurchaseTest : AppTest() {

    @Test
    fun aPurchaseTheStoreDoesNotPayAddsNoCoins() {
        val account = login("buyer@example.com")
        val coins = account.coins
        val activity = launch(AccountActivity::class.java, deepLink("yonder://coin/eldelin")).get()
        waitFor("the coin product's price") { find(activity.window.decorView, "USD 0.99") != null }
        tap(find(activity.window.decorView, "USD 0.99")!!)

        waitFor("the purchase failure message") { "The purchase could not be completed." in texts(activity) }
        assertTrue(texts(activity).toString(), "The purchase could not be completed." in texts(activity))
        // The last dialog still showing is the failure dialog, and its window is checked for
        // readability.
        assertReadable(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        assertEquals(coins, account.coins)

        // The special offer's banner starts its purchase as a tier does: its order at the server, then the store.
        tapDialogButton("OK")
        waitFor("the failure message closed") { "The purchase could not be completed." !in texts(activity) }
        // Drains every request recorded so far; takeRequest returns null after waiting 1 ms on an
        // empty queue, which ends the sequence. Only requests made after the banner tap are
        // counted below.
        generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.count()
        tap(activity.findViewById(R.id.special_coin_banner))
        waitFor("the special offer's failure message") { "The purchase could not be completed." in texts(activity) }
        // Keeps only the bodies of requests to the purchase endpoint. Exactly one must exist, and
        // it must name the offer product.
        val orders = generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.filter { it.path == "/v1/coins/purchase" }.map { it.body.readUtf8() }.toList()
        assertTrue(orders.toString(), orders.size == 1 && "coins_300_offer" in orders[0])
        assertEquals(coins, account.coins)
    }
}

/** The paid path. */
class CoinPurchasePaidTest : AppTest() {

    @Test
    fun aPurchaseTheStorePaysIsCreditedByTheServer() {
        System.setProperty(YonderServerStandIn.BILLING_GATEWAY_PROPERTY, server.url("/").toString().trimEnd('/'))
        val account = login("payer@example.com")
        val coins = account.coins
        val activity = launch(AccountActivity::class.java, deepLink("yonder://coin/eldelin")).get()
        waitFor("the coin product's price") { find(activity.window.decorView, "USD 0.99") != null }
        // Set before the tap so that this purchase is the one the store pays.
        PlayStoreStandIn.payNext()
        tap(find(activity.window.decorView, "USD 0.99")!!)

        waitFor("the coins added message") { "50 coins have been added." in texts(activity) }
        assertTrue(texts(activity).toString(), "50 coins have been added." in texts(activity))
        // The USD 0.99 tier is the 50-coin product, so the balance must grow by exactly 50.
        assertEquals(coins + 50, account.coins)
    }
}
