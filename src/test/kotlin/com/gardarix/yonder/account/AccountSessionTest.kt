package com.gardarix.yonder.account

import android.content.Intent
import app.binding.AccountLogoutBinding
import app.settings.databinding.EmailChangeBinding
import app.settings.databinding.SettingsBindingBase
import com.gardarix.yonder.feature.setting.SettingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Logging out: in a JVM of its own, as the log-in it starts from stays stored for the class. */
class AccountLogOutTest : SessionScreens() {
    @Test
    fun logOutEndsTheSession() {
        val account = state.signUp("leaving@example.com", "secret-pass5", "Leaving")
        logIn("leaving@example.com", "secret-pass5")
        poll { state.signedIn(account) }
        val activity = openLogin("logout")
        poll { shown(activity).view != null }
        binding<AccountLogoutBinding>(activity).logoutButton.performClick()
        poll { !state.signedIn(account) }
        assertFalse(state.signedIn(account))
    }
}

/** Changing the password: in a JVM of its own, as it starts from a log-in. */
class AccountChangePasswordTest : SessionScreens() {
    @Test
    fun changePasswordMailsTheAccountAddress() {
        val account = state.signUp("change@example.com", "secret-pass0", "Changer")
        logIn("change@example.com", "secret-pass0")
        poll { state.signedIn(account) }
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settle()
        binding<SettingsBindingBase>(activity).labelRow.performClick()
        settle()
        binding<EmailChangeBinding>(activity).titleText.performClick()
        poll { "change@example.com" in state.passwordMails }
        assertTrue("change@example.com" in state.passwordMails)
    }
}

/** Waits for the app's background work by polling, not by fixed waits. */
abstract class SessionScreens : AccountScreens() {
    protected fun poll(done: () -> Boolean) { repeat(40) { if (done()) return; idle(250) } }
}
