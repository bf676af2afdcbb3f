package com.gardarix.yonder.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.account.AccountActivity
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The coin shop, opened by the link the payment pipeline sends when coins run short. */
class CoinShopTest : AppTest() {

    private fun login(email: String) {
        state.signUp(email, "password123", "reader")
        val component = (app as ki.b).a() as YonderComponent
        val done = CompletableFuture.runAsync {
            runBlocking {
                EmailLoginUseCase().apply {
                    authRepository = component.authRepositoryProvider.get()
                    logger = component.loggerProvider.get()
                    accessController = component.domainCoreHolder.get()
                }.execute(EmailLoginUseCase.Param(email, "password123"))
            }
        }
        repeat(200) { if (!done.isDone) idle(50) }
        done.get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openShop(): FragmentActivity =
        launch(AccountActivity::class.java, deepLink("yonder://coin/eldelin")).get()

    private fun waitFor(done: () -> Boolean) {
        // Lets background calls answer and the main clock move on, so the list lays out its rows.
        repeat(40) { if (done()) return; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
    }

    @Test
    fun shopListsTheServersProducts() {
        login("shopper@example.com")
        val activity = openShop()
        fun shown() = texts(activity.window.decorView)
        waitFor { shown().any { "120 coins" in it } }
        assertTrue(shown().toString(), shown().containsAll(listOf("50 coins", "120 coins", "USD 0.99", "USD 1.99")))
    }
}
