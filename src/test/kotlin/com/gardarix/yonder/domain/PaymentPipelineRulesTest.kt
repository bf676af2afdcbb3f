/*
 * Tests the payment pipeline's branches by tapping an episode on a title page through
 * EpisodeTapTest's helpers, then checking the server's record of coins, rights and purchases.
 * NAME_ASCENDING sorts "access…" before every "branch…" name, which is what runs the guest case
 * first. The branch tests log in to named accounts on the shared server state before they tap.
 */
package com.gardarix.yonder.domain

import com.gardarix.yonder.promotion.EpisodeTapTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.PromotionRoutes

/**
 * The payment pipeline's branches, from an episode tapped on the title page. The guest case runs first: the class's
 * server stand-in keeps the purchases of its earlier tests.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PaymentPipelineRulesTest : EpisodeTapTest() {

    /** Access: a guest tapping a locked episode is asked to log in before anything is bought. */
    @Test
    fun accessGuestIsAskedToLogIn() {
        // No login comes first, so the tap is made as a guest.
        val activity = tapEpisode(101, "Chapter 3")
        waitFor("the login screen's start") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.gardarix.yonder.feature.login.LoginActivity", shadowOf(activity).nextStartedActivity?.component?.className)
        // No account anywhere holds a purchase, so the tap bought nothing.
        assertTrue(state.allAccounts.none { it.purchasedEpisodes.isNotEmpty() })
    }

    /** Daily unlock: the title's daily unlock lends the episode without coins. */
    @Test
    fun branchDailyUnlockLendsTheEpisode() {
        // The network is validated first, so the pipeline can go on past its network steps.
        validatedNetwork()
        val account = login("daily@example.com")
        val activity = tapEpisode(102, "Chapter 3")
        tapDialogButton("OK")
        // The right is looked up under episode 10203, the one tapped.
        waitFor("the episode's right at the server") { PromotionRoutes.right(state, account, 10203) != null }
        assertEquals("LEND", PromotionRoutes.right(state, account, 10203)?.rightType)
        // The coin balance is checked too, so an unlock that spent coins would fail here.
        assertEquals(30L, account.coins)
        // The pipeline goes on to the download and the viewer: the test ends with it, so that none of its work runs on
        // into the next test (Compose's main-thread dispatcher, kept by the class's tests, waits for good on a task
        // that Robolectric drops with the looper's queue at a test's end).
        waitFor("the viewer's start, no dialog left") { shadowOf(activity).peekNextStartedActivity() != null && ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    /** History check: a bought episode shows when it was bought; cancelling ends the pipeline without paying again. */
    @Test
    fun branchHistoryBoughtEpisodeShowsItsPurchaseAndCancelStops() {
        val account = login("bought@example.com")
        // The episode is bought on the server before the tap, so the pipeline finds it in the
        // purchase history.
        state.purchase(account, 101, listOf(10103L))
        tapEpisode(101, "Chapter 3")
        waitFor("the payment dialog") { dialogNodes().any { it.text() == "Cancel" } }
        // The texts of the dialog serve as the failure message, showing what it held when the
        // check fails.
        assertTrue(dialogNodes().map { it.text() }.toList().toString(), dialogNodes().any { "You have already unlocked this episode." in it.text() })
        tapDialogButton("Cancel")
        waitFor("the payment dialog closed") { dialogNodes().none { it.text() == "Cancel" } }
        // An unchanged balance and 10103 as the only purchase show that cancelling paid nothing.
        assertEquals(20L, account.coins)
        assertEquals(listOf(10103L), account.purchasedEpisodes.keys.toList())
    }
}
