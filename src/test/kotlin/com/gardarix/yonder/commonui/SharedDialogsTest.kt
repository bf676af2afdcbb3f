/*
 * Tests the shared dialogs through the screens that raise them. It covers the redeem screen's
 * confirm dialog after a coin promotion, the unauthorized prompt after the server ends a session,
 * and the library's sort popup. redeemForm resolves the redeem deep link's activity through the
 * package manager and returns it with its form binding. Dialogs are found through ShadowDialog and
 * tapped with tapDialogButton, and each test waits until the screen acts on the button.
 */
package com.gardarix.yonder.commonui

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import auth.model.AuthUser
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedFragment
import com.gardarix.yonder.feature.main.MainActivity
import databinding.RedeemFormBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shared dialogs, each shown by a screen that calls it, the screen acting on the button tapped. */
class SharedDialogsTest : AppTest() {
    /**
     * A getter, so the auth repository is fetched from the app's component on every access.
     */
    private val auth get() = ((app as ki.b).a() as YonderComponent).authRepositoryProvider.get()

    /** The redeem screen as a tap on its link opens it, with its code form. */
    @Suppress("UNCHECKED_CAST")
    private fun redeemForm(): Pair<FragmentActivity, RedeemFormBinding> {
        val link = deepLink("yonder://promotion/redeem")
        // resolveActivity picks the activity declared for the link, and its class is loaded by
        // name with an unchecked cast.
        val type = Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name) as Class<FragmentActivity>
        val screen = launch(type, link).get()
        // The last child of the NavHostFragment is the shown destination, and getBinding fails
        // with an NPE if it has no RedeemFormBinding.
        val form = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.last().requireView().let { DataBindingUtil.getBinding<RedeemFormBinding>(it)!! }
        return screen to form
    }

    /**
     * True if any dialog node's text equals the given text exactly.
     */
    private fun dialogShows(text: String) = dialogNodes().any { it.text() == text }

    /** Coin promotion result: confirming it leaves the redeem screen. */
    @Test
    fun coinPromotionResultClosesTheRedeemScreenOnConfirm() {
        login("coins@example.com")
        val (screen, form) = redeemForm()
        form.codeInput.setText("YONDER2026")
        form.submitButton.performClick()
        waitFor("the confirm dialog") { dialogShows(app.getString(R.string.confirm)) }
        // The screen must stay open until the confirm button is tapped.
        assertFalse(screen.isFinishing)
        tapDialogButton(app.getString(R.string.confirm))
        // The test ends once the dialog has closed too, so that its closing does not run on into the next test
        // (README: PaymentPipelineRulesTest).
        waitFor("the screen's finish, the dialog closed") { screen.isFinishing && ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertTrue(screen.isFinishing)
    }

    /** Invalid account: a session the server ended is answered by the prompt, whose OK logs out and opens the login. */
    @Test
    fun invalidAccountPromptLogsOutAndOpensTheLogin() {
        val account = login("ended@example.com")
        val (screen, form) = redeemForm()
        // The account is withdrawn after the form is open, so the redeem request is the one the
        // server refuses.
        state.withdraw(account)
        form.codeInput.setText("YONDER2026")
        form.submitButton.performClick()
        waitFor("the unauthorized dialog") { dialogShows(app.getString(R.string.common_alert_unauthorized_error_title)) }
        assertReadable(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        tapDialogButton(app.getString(R.string.common_ok))
        // peekNextStartedActivity does not consume the record, so the next line can still take it.
        waitFor("the login screen's start") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LOGIN, shadowOf(screen).nextStartedActivity?.component?.className)
        val user = runBlocking { auth.observeUser().first() }
        // The first value of the user flow must not be the registered user whose account was
        // withdrawn.
        assertFalse(user.toString(), user is AuthUser.RegisteredUser && user.idNo == account.idNo)
    }

    /** Popup menu: the subscribed list's sort menu sorts the list by the item picked. */
    @Test
    fun sortMenuPicksTheSubscribedListsOrder() {
        // Touch mode is set before the activity launches, so the screen starts in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val me = login("sorted@example.com")
        state.subscribe(me, 101, true)
        state.subscribe(me, 103, true)
        val activity = launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).get()
        waitFor("the library tab") { activity.findViewById<View>(R.id.navigation_library) != null }
        activity.findViewById<View>(R.id.navigation_library)!!.performClick()
        waitFor("the library screen") { activity.screens().any { it is LibraryFragment } }
        val library = activity.screens().filterIsInstance<LibraryFragment>().single()
        tap(find(library.requireView(), app.getString(R.string.library_subscribed_title))!!)
        // Keeps only the two subscribed titles, in the order the view tree lists them.
        fun order() = texts(library.requireView()).filter { it == "The Lantern Keeper" || it == "Letters to the North" }
        waitFor("the two subscribed titles") { order().size == 2 }

        // Z to A comes first, then A to Z, so each pass must change the order that the previous
        // pass left.
        for ((label, expected) in listOf(
            R.string.library_sort_z_to_a to listOf("The Lantern Keeper", "Letters to the North"),
            R.string.library_sort_a_to_z to listOf("Letters to the North", "The Lantern Keeper"),
        )) {
            // Fetched again on every pass, because the list fragment can change after a sort.
            val list = library.childFragmentManager.fragments.filterIsInstance<SubscribedFragment>().single()
            list.binding.textViewSortType.performClick()
            // Returns the menu row with the label's text, but only from the latest dialog that is
            // still showing.
            fun item() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                ?.let { views(it) }?.firstOrNull { it is TextView && it.text.toString() == app.getString(label) }
            waitFor("the sort menu item") { item() != null }
            assertReadable(ShadowDialog.getLatestDialog().window!!.decorView)
            tap(item()!!)
            waitFor("the sort order $expected") { order() == expected }
            assertEquals(expected, order())
        }
    }

    private companion object {
        /**
         * The login activity's class name, compared with the component of the activity the prompt
         * starts.
         */
        const val LOGIN = "com.gardarix.yonder.feature.login.LoginActivity"
    }
}
