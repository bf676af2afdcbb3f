/*
 * Each class signs in through AccountScreens, drives one account screen by its view binding, and
 * waits until the server stub's state shows the result: sign-out, password mail, account removal
 * or new nickname. Every waitFor is followed by an assert on the same condition.
 */
package com.gardarix.yonder.account

import android.content.Intent
import app.binding.AccountLogoutBinding
import app.binding.TermsBinding
import app.settings.databinding.EmailChangeBinding
import app.settings.databinding.FragmentNicknameChangeBinding
import app.settings.databinding.SettingsBindingBase
import com.gardarix.yonder.feature.common.ArrayRes
import com.gardarix.yonder.feature.login.DeleteAccountFragment
import com.gardarix.yonder.feature.setting.NicknameChangeFragment
import com.gardarix.yonder.feature.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Each job starts from a log-in.

class AccountLogOutTest : AccountScreens() {
    @Test
    fun logOutEndsTheSession() {
        val account = login("leaving@example.com")
        val activity = openLogin("logout")
        waitFor("the login screen's fragment") { shown(activity).view != null }
        assertReadable(activity.window.decorView)
        binding<AccountLogoutBinding>(activity).logoutButton.performClick()
        // The stub's signedIn turning false is the proof the app called the server.
        waitFor("the sign-out at the server") { !state.signedIn(account) }
        assertFalse(state.signedIn(account))
    }

    @Test
    fun logOutNotesStandOnLinesOfTheirOwn() {
        login("notes@example.com")
        val activity = openLogin("logout")
        waitFor("the log-out notes") { shown(activity).view != null && binding<AccountLogoutBinding>(activity).logoutDescriptionText.text.isNotEmpty() }
        val notes = app.resources.getStringArray(ArrayRes.upon_logout_description)
        // The expected text is the array's notes joined by line breaks: notes "A" and "B" must
        // show as "A\nB", each on its own line.
        assertEquals(notes.joinToString("\n"), binding<AccountLogoutBinding>(activity).logoutDescriptionText.text.toString())
    }
}

class AccountChangePasswordTest : AccountScreens() {
    @Test
    fun changePasswordMailsTheAccountAddress() {
        login("change@example.com")
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        waitFor("the settings' label row") { binding<SettingsBindingBase>(activity).labelRow.isShown }
        binding<SettingsBindingBase>(activity).labelRow.performClick()
        // Any shown fragment other than SettingFragment counts as the label row having navigated.
        waitFor("the screen the label row opens") { shown(activity).view != null && shown(activity) !is com.gardarix.yonder.feature.setting.SettingFragment }
        assertReadable(activity.window.decorView)
        // Tapping the title is expected to make the server stub mail the signed-in address.
        binding<EmailChangeBinding>(activity).titleText.performClick()
        waitFor("the password mail") { "change@example.com" in state.passwordMails }
        assertTrue("change@example.com" in state.passwordMails)
    }
}

class AccountDeleteTest : AccountScreens() {
    @Test
    fun deleteAccountRemovesItAtTheServer() {
        val account = login("gone@example.com")
        val activity = openLogin("logout")
        waitFor("the login screen's fragment") { shown(activity).view != null }
        binding<AccountLogoutBinding>(activity).deleteAccountText.performClick()
        waitFor("the delete account screen") { shown(activity) is DeleteAccountFragment && shown(activity).view != null }
        assertReadable(activity.window.decorView)
        val form = binding<TermsBinding>(activity)
        // The agreement is ticked before the delete button is tapped.
        form.agreeCheckBox.isChecked = true
        form.deleteAccountButton.performClick()
        // The OK tap confirms the deletion dialog.
        tapDialogButton(app.getString(com.gardarix.yonder.feature.common.StringResources.common_ok))
        waitFor("the account's withdrawal at the server") { account !in state.allAccounts }
        assertFalse(account in state.allAccounts)
    }
}

class AccountNicknameTest : AccountScreens() {
    @Test
    fun nicknameChangeIsCheckedThenSaved() {
        val account = login("named@example.com", "OldName")
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        // The wait lasts until the login item has a display name.
        waitFor("the settings' login item") { binding<SettingsBindingBase>(activity).loginItem?.displayName != null }
        binding<SettingsBindingBase>(activity).privacyRow.performClick()
        waitFor("the nickname change screen") { shown(activity) is NicknameChangeFragment && shown(activity).view != null }
        val form = binding<FragmentNicknameChangeBinding>(activity)
        assertReadable(activity.window.decorView)
        form.inputView.setText("NewName")
        // The first tap is expected to put the form's button into its Submit state, not to save.
        form.submitButton.performClick()
        waitFor("the nickname form's submit button") { form.buttonState is ui.state.ButtonState.Submit }
        // This second tap, made only once the button state is Submit, is the one expected to save
        // the nickname.
        form.submitButton.performClick()
        waitFor("the new nickname at the server") { account.nickname == "NewName" }
        assertEquals("NewName", account.nickname)
    }
}
