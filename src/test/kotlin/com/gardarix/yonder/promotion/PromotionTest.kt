package com.gardarix.yonder.promotion

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.server.PromotionRoutes
import org.robolectric.shadows.ShadowDialog
import stub.server.Account

/** The promotion part's jobs, each started from the app on the server stand-in's catalog. */
class PromotionTest : AppTest() {

    /** Signs up at the server and logs in through the app's own email login use case. */
    private fun login(email: String): Account {
        val account = state.signUp(email, "password123", email.substringBefore('@'))
        val component = (app as ki.b).a() as YonderComponent
        runBlocking {
            EmailLoginUseCase().apply {
                authRepository = component.authRepositoryProvider.get()
                logger = component.loggerProvider.get()
                accessController = component.domainCoreHolder.get()
            }.execute(EmailLoginUseCase.Param(email, "password123"))
        }
        return account
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }

    private fun composeNodes(activity: Activity) = roots(activity).asSequence().flatMap { views(it) }
        .filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun nodeText(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ").orEmpty()

    /** The texts on the screen: views and Compose dialogs. */
    private fun texts(activity: Activity): List<String> =
        roots(activity).flatMap { r -> views(r).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.toList() } +
            composeNodes(activity).map(::nodeText).filter { it.isNotEmpty() }.toList()

    /** Taps the Compose button (or clickable) showing [text]. */
    private fun click(activity: Activity, text: String) {
        fun find() = composeNodes(activity).firstOrNull { nodeText(it) == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
        var tries = 0
        while (find() == null && tries++ < 40) idle(250)
        val node = find() ?: error("no button '$text' in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(300)
    }

    /** Runs the app's payment pipeline for an episode, as a tap on a locked episode does (PaymentViewModel.start). */
    private fun startPayment(activity: MainActivity, titleId: Long, episodeId: Long) {
        ViewModelProvider(activity)[PaymentViewModel::class.java].start(titleId, episodeId)
        idle(300)
    }

    /** Lets the app's background calls answer until [done] holds (at most ten seconds). */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 40) idle(250)
    }

    @Test
    fun unlockEpisodeWithCoins() {
        val account = login("coins@example.com")
        val main = launch(MainActivity::class.java).get()
        startPayment(main, 101, 10103)
        click(main, "Unlock")
        waitFor { 10103L in account.purchasedEpisodes }
        assertEquals(20L, account.coins)
        assertTrue(10103L in account.purchasedEpisodes)
    }

    @Test
    fun tooFewCoinsOpensCoinShop() {
        val account = login("poor@example.com").apply { coins = 5 }
        val main = launch(MainActivity::class.java).get()
        startPayment(main, 101, 10104)
        click(main, "Get coins")
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("yonder://coin/eldelin", next?.data?.toString())
        assertEquals(5L, account.coins)
        assertTrue(account.purchasedEpisodes.isEmpty())
    }

    @Test
    fun dailyUnlockLendsTheEpisodeForFree() {
        val account = login("daily@example.com")
        val main = launch(MainActivity::class.java).get()
        startPayment(main, 102, 10203)
        click(main, "OK")
        waitFor { PromotionRoutes.right(state, account, 10203) != null }
        assertEquals("LEND", PromotionRoutes.right(state, account, 10203)?.rightType)
        assertEquals(30L, account.coins)
    }

    @Test
    fun rewardsGiftBoxClaimsTickets() {
        val account = login("gift@example.com")
        val main = launch(MainActivity::class.java).get()
        // The Rewards tab's destination (the tab's own click also logs through the event receivers).
        androidx.navigation.Navigation.findNavController(main, com.gardarix.yonder.R.id.nav_host_fragment_activity_main)
            .navigate(com.gardarix.yonder.R.id.rewards_fragment)
        waitFor { roots(main).any { r -> views(r).any { it is TextView && it.text.toString() == "Get tickets" } } }
        assertTrue(texts(main).contains("Letters to the North"))
        roots(main).flatMap { r -> views(r).filter { it is TextView && it.text.toString() == "Get tickets" }.toList() }.first().performClick()
        waitFor { PromotionRoutes.of(account).passes[103L] != null }
        assertEquals(2, PromotionRoutes.of(account).passes[103L])
    }
}
