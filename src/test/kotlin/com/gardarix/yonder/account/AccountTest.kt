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
import app.binding.AccountLogoutBinding
import app.binding.LoginBinding
import app.binding.LoginBindingBase
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.account.AccountActivity
import com.gardarix.yonder.feature.setting.SettingActivity
import app.settings.databinding.SettingsBindingBase
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.button.MaterialButton
import org.robolectric.shadows.ShadowDialog
import stub.server.PromotionRoutes
import app.binding.TermsBinding
import app.settings.databinding.EmailChangeBinding
import app.settings.databinding.FragmentNicknameChangeBinding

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

    /** Taps the Compose dialog button showing [text] (the app's common dialogs are Compose). */
    private fun tapDialogButton(text: String) {
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }
        fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
        fun find() = ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }.asSequence().flatMap { views(it) }
            .filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text && n.config.getOrNull(SemanticsActions.OnClick) != null }
        var tries = 0
        while (find() == null && tries++ < 20) settle(250)
        (find() ?: error("no dialog button \"$text\"")).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun settingsSavePushToggle() {
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        settle(); settle()
        val settings = binding<SettingsBindingBase>(activity)
        settings.pushSwitch.isPressed = true
        settings.pushSwitch.toggle()
        settle(); settle()
        println("DBG push ${state.pushSettings}")
        assertTrue(state.pushSettings.toString(), state.pushSettings.values.any { it.isNotEmpty() })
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

    @Test
    fun logOutEndsTheSession() {
        val account = state.signUp("leaving@example.com", "secret-pass5", "Leaving")
        logIn("leaving@example.com", "secret-pass5")
        assertTrue(state.signedIn(account))
        val activity = openLogin("logout")
        binding<AccountLogoutBinding>(activity).logoutButton.performClick()
        settle(); settle()
        assertFalse(state.signedIn(account))
    }

}
