package com.gardarix.yonder.titledetail

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.login.LoginActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.server.PromotionRoutes

/** A guest on the title page. */
class TitleDetailGuestGiftBoxTest : AppTest() {

    private fun FragmentActivity.page(): TitleDetailFragment =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().first()

    /** A guest's gift box tap goes to login; back from it, the box is joined for the new account. */
    @Test
    fun guestGiftBoxJoinGoesToLoginAndBackJoined() {
        val activity = launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/103")).get()
        waitFor("the title's gift box") { runCatching { activity.page().binding.detailState?.titlePromotionInfo?.giftBoxInfo != null }.getOrDefault(false) }
        activity.page().binding.coverImage.performClick()
        waitFor("the login screen's start") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)

        val account = login("guest-giftbox@example.com")
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        waitFor("the gift box's result dialog") { dialogNodes().any { it.text() == "You got 2 tickets" } }
        assertEquals(2, PromotionRoutes.of(account).passes[103L])
    }
}
