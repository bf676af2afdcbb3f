package com.gardarix.yonder.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.LoginBinding
import app.binding.LoginBindingBase
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.account.AccountActivity
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account part's jobs, each started from the intent the app's own tap sends. */
class AccountTest : AppTest() {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.last()

    private fun <B : ViewDataBinding> binding(activity: FragmentActivity): B = DataBindingUtil.findBinding(shown(activity).requireView())!!

    /** The intent ActivityStarter.openLogin / openLogout sends. */
    @Suppress("UNCHECKED_CAST")
    private fun openLogin(extra: String): FragmentActivity {
        val type = Class.forName("com.gardarix.yonder.feature.login.LoginActivity") as Class<FragmentActivity>
        return launch(type, Intent(app, type).putExtra(extra, true)).get().also { settle(300) }
    }

    private fun emailForm(): FragmentActivity = openLogin("login").also {
        binding<LoginBindingBase>(it).emailLoginButton.performClick()
        settle(300)
    }

    private fun logIn(email: String, password: String): FragmentActivity = emailForm().also {
        val form = binding<LoginBinding>(it)
        form.emailField.setText(email)
        form.passwordField.setText(password)
        form.loginButton.performClick()
        settle(); settle()
    }

    /** Lets background calls answer and the main clock move on (click throttles, debounces). */
    private fun settle(ms: Long = 1000) {
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }

    private fun tapText(activity: FragmentActivity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: error("no \"$text\" in ${texts(activity.window.decorView)}")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    @Test
    fun accountHomeShowsBalanceAndMenu() {
        launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get().let { settle(); settle() }
        state.allAccounts.forEach { it.coins = 1234 }
        val activity = launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get()
        settle(); settle()
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { "1234" in it.replace(",", "") })
        assertTrue(shown.toString(), shown.size > 4)
    }


    @Test
    fun emailLogInChecksThePassword() {
        val account = state.signUp("reader@example.com", "secret-pass1", "Reader")
        val refused = logIn("reader@example.com", "wrong-pass1")
        assertFalse(state.signedIn(account))
        assertFalse(refused.isFinishing)
        val activity = logIn("reader@example.com", "secret-pass1")
        assertTrue(state.signedIn(account))
        assertTrue(activity.isFinishing)
    }
}
