package com.gardarix.yonder.account

import android.app.NotificationChannel
import android.app.NotificationManager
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
import com.gardarix.yonder.feature.setting.SettingActivity
import app.settings.databinding.SettingsBindingBase
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import app.binding.EmailResetPasswordBinding
import app.binding.SignUpBinding

/** The account part's jobs, each started from the intent the app's own tap sends. */
abstract class AccountScreens : AppTest() {

    protected fun shown(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.last()

    protected fun <B : ViewDataBinding> binding(activity: FragmentActivity): B = DataBindingUtil.findBinding(shown(activity).requireView())!!

    /** The intent ActivityStarter.openLogin / openLogout sends. */
    @Suppress("UNCHECKED_CAST")
    protected fun openLogin(extra: String): FragmentActivity {
        val type = Class.forName("com.gardarix.yonder.feature.login.LoginActivity") as Class<FragmentActivity>
        return launch(type, Intent(app, type).putExtra(extra, true)).get().also { settle(300) }
    }

    protected fun emailForm(): FragmentActivity = openLogin("login").also {
        binding<LoginBindingBase>(it).emailLoginButton.performClick()
        settle(300)
    }

    protected fun logIn(email: String, password: String): FragmentActivity = emailForm().also {
        val form = binding<LoginBinding>(it)
        form.emailField.setText(email)
        form.passwordField.setText(password)
        form.loginButton.performClick()
        settle(); settle()
    }

    /** Lets background calls answer and the main clock move on (click throttles, debounces). */
    protected fun settle(ms: Long = 1000) {
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }

    protected fun tapText(activity: FragmentActivity, text: String) {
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
}

class AccountTest : AccountScreens() {
    @Test
    fun settingsSavePushToggle() {
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settle(); settle()
        val settings = binding<SettingsBindingBase>(activity)
        waitFor("the app version under App version") { "Version 1.0-SNAPSHOT" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).toString(), "Version 1.0-SNAPSHOT" in texts(activity.window.decorView))
        assertReadable(activity.window.decorView)
        val shown = settings.accountState
        settings.pushSwitch.isPressed = true
        settings.pushSwitch.toggle()
        settings.pushSwitch.isPressed = false
        val chosen = settings.pushSwitch.isChecked
        waitFor("the daily unlock push setting at the server") { state.pushSettings.values.any { "DAILY_UNLOCK" in it } }
        assertTrue(state.pushSettings.toString(), state.pushSettings.values.any { it["DAILY_UNLOCK"] == chosen })
        waitFor("the switches rebound from the saved choice") { settings.accountState != shown }
        settle()
        assertEquals(chosen, settings.pushSwitch.isChecked)
    }

    @Test
    fun settingsDimTheSwitchOfAChannelTurnedOff() {
        app.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(AppNotificationChannel.EVENT.id, "Events", NotificationManager.IMPORTANCE_NONE))
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settle()
        val settings = binding<SettingsBindingBase>(activity)
        // The "Events and offers" row's switch is marketingSwitch; "Subscribed title updates" has dailySwitch.
        assertEquals(0.5f, settings.marketingSwitch.alpha)
        assertEquals(1f, settings.dailySwitch.alpha)
    }

    @Test
    fun historiesListPurchasedChapters() {
        launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get().let { settle() }
        state.allAccounts.forEach { it.coins = 500; state.purchase(it, 101, listOf(10103L, 10104L)) }
        val activity = launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get()
        settle()
        tapText(activity, app.getString(com.gardarix.yonder.feature.common.StringResources.account_menu_item_chapter_unlock_history))
        waitFor("the unlock history's \"Episode 4\"") { settle(300); texts(activity.window.decorView).any { "Episode 4" in it } }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { "Episode 4" in it })
        assertReadable(activity.window.decorView)
    }

    @Test
    fun accountHomeShowsBalanceAndMenu() {
        launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get().let { settle(); settle() }
        state.allAccounts.forEach { it.coins = 1234 }
        val activity = launch(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).get()
        waitFor("the coin balance 1234") { settle(300); texts(activity.window.decorView).any { "1234" in it.replace(",", "") } }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { "1234" in it.replace(",", "") })
        assertTrue(shown.toString(), shown.size > 4)
        assertReadable(activity.window.decorView)
    }

    @Test
    fun emailSignUpNeedsTheTermsAgreed() {
        val activity = emailForm()
        binding<LoginBinding>(activity).signUpView.performClick()
        settle(300)
        val form = binding<SignUpBinding>(activity)
        form.emailEditText.setText("new@example.com")
        form.passwordEditText.setText("secret-pass2")
        form.repeatPasswordEditText.setText("secret-pass2")
        form.userNameEditText.setText("Newcomer")
        form.signUpButton.performClick()
        settle()
        assertTrue(form.checkErrorText.isShown)
        assertReadable(activity.window.decorView)
        assertTrue(state.allAccounts.none { it.email == "new@example.com" })
        form.checkBox.isChecked = true
        form.signUpButton.performClick()
        waitFor("the new account at the server") { state.allAccounts.any { it.email == "new@example.com" } }
        assertEquals("Newcomer", state.login("new@example.com", "secret-pass2").first.nickname)
    }

    @Test
    fun resetPasswordMailsARegisteredAddress() {
        state.signUp("forgot@example.com", "secret-pass4", "Forgetful")
        val activity = emailForm()
        binding<LoginBinding>(activity).forgotPasswordView.performClick()
        settle(300)
        val form = binding<EmailResetPasswordBinding>(activity)
        form.emailInput.setText("forgot@example.com")
        assertReadable(activity.window.decorView)
        form.submitButton.performClick()
        waitFor("the password mail") { state.passwordMails.contains("forgot@example.com") }
        assertTrue(state.passwordMails.contains("forgot@example.com"))
    }
}

/** Logging in. */
class AccountLogInTest : AccountScreens() {
    @Test
    fun emailLogInChecksThePassword() {
        val account = state.signUp("reader@example.com", "secret-pass1", "Reader")
        val refused = logIn("reader@example.com", "wrong-pass1")
        assertReadable(refused.window.decorView)
        assertFalse(state.signedIn(account))
        assertFalse(refused.isFinishing)
        val activity = logIn("reader@example.com", "secret-pass1")
        waitFor("the sign-in and the screen's finish") { state.signedIn(account) && activity.isFinishing }
        assertTrue(state.signedIn(account))
        assertTrue(activity.isFinishing)
    }
}
