package com.gardarix.yonder.titledetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The share tooltip of a first visit. */
class TitleDetailTooltipTest : AppTest() {

    private fun openTitle(id: Long): FragmentActivity =
        launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/$id")).get().also { activity ->
            waitFor("the title page's state") { runCatching { activity.page().binding.detailState != null }.getOrDefault(false) }
        }

    private fun FragmentActivity.page(): TitleDetailFragment =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().first()

    /** The share tooltip shows on the first visit and hides by itself after five seconds. */
    @Test
    fun shareTooltipShowsForAWhile() {
        val activity = openTitle(101)
        val tooltip = activity.page().binding.shareTooltip
        waitFor("the tooltip shown") { tooltip.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, tooltip.visibility)
        // The title page with its episode rows and the tooltip over it reads.
        waitFor("the episode rows") { "Free" in texts(activity) }
        assertReadable(activity.window.decorView)
        waitFor("the tooltip hidden") { tooltip.visibility == View.GONE }
        assertEquals(View.GONE, tooltip.visibility)
    }
}
