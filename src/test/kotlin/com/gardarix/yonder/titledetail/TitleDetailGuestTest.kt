package com.gardarix.yonder.titledetail

import android.app.Activity
import com.gardarix.yonder.feature.login.LoginActivity
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A guest on the title page. */
class TitleDetailGuestTest : AppTest() {

    private fun openTitle(id: Long): FragmentActivity =
        launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/$id")).get().also { activity ->
            waitFor("the title page's state") { runCatching { activity.page().binding.detailState != null }.getOrDefault(false) }
        }

    private fun FragmentActivity.page(): TitleDetailFragment =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().first()

    /** A guest's subscribe goes to login; back from it, the title is subscribed under the new account. */
    @Test
    fun guestSubscribeGoesToLoginAndBackSubscribed() {
        val activity = openTitle(101)
        activity.page().binding.toolbarBinding.actionContainer.performClick()
        waitFor("the login screen's start") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)

        val me = login("guest-subscribe@example.com").idNo
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        waitFor("the subscription at the server") { state.subscribers(101).isNotEmpty() }
        assertEquals(listOf(me), state.subscribers(101))
    }
}
