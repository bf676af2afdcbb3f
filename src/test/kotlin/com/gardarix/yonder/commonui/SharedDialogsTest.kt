package com.gardarix.yonder.commonui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderComponent
import kotlinx.coroutines.runBlocking
import databinding.RedeemFormBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stub.server.Account

/** The shared dialogs, each shown by a screen that calls it, the screen acting on the button tapped. */
class SharedDialogsTest : AppTest() {
    private val auth get() = ((app as ki.b).a() as YonderComponent).authRepositoryProvider.get()

    private fun settle() = repeat(3) { idle(400) }

    private fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }

    private fun signIn(email: String): Account = state.signUp(email, "password1", "Reader").also {
        runBlocking { auth.saveUser(auth.loginWithEmail(email, "password1")) }
    }

    /** Taps the button reading [text] in the shown Compose dialog. */
    private fun tapDialogButton(text: String) {
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }
        val button = ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }.asSequence().flatMap { views(it) }
            .filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
        (button ?: error("no dialog button \"$text\"")).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun coinPromotionResultClosesTheRedeemScreenOnConfirm() {
        signIn("coins@example.com")
        val link = deepLink("yonder://promotion/redeem")
        @Suppress("UNCHECKED_CAST")
        val screen = launch(Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name) as Class<FragmentActivity>, link).get()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.last().requireView().let { DataBindingUtil.getBinding<RedeemFormBinding>(it)!! }
        form.codeInput.setText("YONDER2026")
        form.submitButton.performClick()
        settle(); settle()
        assertFalse(screen.isFinishing)
        tapDialogButton(app.getString(R.string.confirm))
        assertTrue(screen.isFinishing)
    }
}
