/*
 * EpisodeTapTest gives its subclasses one way to reach an episode: open the title page by deep
 * link, wait for the episode list's row whose text ends with the episode's label, and click it.
 * UnlockEpisodeTest runs three payment outcomes from that tap: an unlock paid with coins, a
 * balance too small that sends the reader to the coin shop, and a free pass that lends the episode
 * and opens the viewer. Each outcome is checked both on screen, through the dialogs it shows and
 * the activity it starts, and in the server's account state: coins, purchased episodes and passes.
 */
package com.gardarix.yonder.promotion

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.download.ui.DownloadDialog
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Account
import stub.server.PromotionRoutes

/** Opens a title page from its deep link, taps its episodes and answers the payment pipeline's dialogs. */
abstract class EpisodeTapTest : AppTest() {

    /** Opens the title page from its deep link and taps the episode row showing [episode]. */
    protected fun tapEpisode(titleId: Long, episode: String): FragmentActivity {
        // The deep link carries only the title id; launch and get come from AppTest.
        val activity = launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/$titleId")).get()
        // Walks host fragment → TitleDetailFragment → episode list fragment to its RecyclerView.
        // Any missing step yields null, so waitFor keeps polling while the page is still being
        // built.
        fun list() = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<TitleDetailFragment>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<TitleDetailEpisodeListFragment>()?.firstOrNull()?.binding?.recyclerView
        // Only the rows currently laid out are searched. A row matches when any TextView inside it
        // ends with [episode], so the row's other text before the label does not matter.
        fun row() = list()?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { r ->
            views(r).any { it is android.widget.TextView && it.text.toString().endsWith(episode) } } }
        waitFor("the episode's row") { row() != null }
        // The first matching row gets the click, which starts the payment flow whose dialogs the
        // tests answer.
        row()!!.performClick()
        return activity
    }
}

/** A locked episode tapped on the title page runs the payment pipeline against the server's coin balance. */
class UnlockEpisodeTest : EpisodeTapTest() {

    @Test
    fun unlockWithCoins() {
        val account = login("coins@example.com")
        tapEpisode(101, "Chapter 3")
        // The unlock dialog is awaited by its button text before its readability is checked.
        waitFor("the unlock dialog") { dialogNodes().any { it.text() == "Unlock" } }
        assertReadable(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        tapDialogButton("Unlock")
        // Episode 10103 is chapter 3 of title 101. The purchase appears in the account's set once
        // the server has accepted it.
        waitFor("the episode's purchase") { 10103L in account.purchasedEpisodes }
        // The balance after the unlock must be exactly 20, with the cost taken once.
        assertEquals(20L, account.coins)
        assertTrue(10103L in account.purchasedEpisodes)
    }

    @Test
    fun tooFewCoinsOpensTheCoinShop() {
        // The balance is set to 5 before the tap, so the flow offers "Get coins" instead of an
        // unlock.
        val account = login("poor@example.com").apply { coins = 5 }
        val activity = tapEpisode(101, "Chapter 4")
        tapDialogButton("Get coins")
        waitFor("the coin shop's start") { shadowOf(activity).peekNextStartedActivity() != null }
        // The coin shop is opened through its deep link. Nothing is charged and nothing is bought.
        assertEquals("yonder://coin/eldelin", shadowOf(activity).nextStartedActivity?.data?.toString())
        assertEquals(5L, account.coins)
        assertTrue(account.purchasedEpisodes.isEmpty())
    }

    /** A free pass held for the title is used from its confirmation; the viewer opens on the lent episode. */
    @Test
    fun freePassConfirmedOpensTheViewer() {
        validatedNetwork()
        val account = login("pass@example.com")
        // One pass for title 101 is in place before the page opens, so the tap leads to the pass
        // confirmation.
        PromotionRoutes.of(account).passes[101L] = 1
        val activity = tapEpisode(101, "Chapter 3")
        waitFor("the free pass dialog") { dialogNodes().any { it.text() == "OK" } }
        assertReadable(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        tapDialogButton("OK")
        // The download dialog shows until the lent episode's file is stored.
        fun download() = ShadowDialog.getShownDialogs().firstOrNull { it is DownloadDialog && it.isShowing }
        // The download dialog may already have closed by the first poll, so either it or the
        // viewer's start ends this wait.
        waitFor("the download dialog or the viewer's start") { download() != null || shadowOf(activity).peekNextStartedActivity() != null }
        // Readability is checked only if the dialog was caught while showing.
        download()?.let { assertReadable(it.window!!.decorView) }
        waitFor("the viewer's start with the free pass") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(NovelViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Checks both effects at once. The episode's right is recorded as a VOUCHER purchase, and
        // the title's passes drop from 1 to 0.
        assertEquals("VOUCHER" to 0, PromotionRoutes.right(state, account, 10103)?.purchaseType to PromotionRoutes.of(account).passes[101L])
    }
}
