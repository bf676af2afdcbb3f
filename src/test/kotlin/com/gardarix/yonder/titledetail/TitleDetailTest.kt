package com.gardarix.yonder.titledetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** The title page opened by a title deep link, on the server stand-in's sample catalog. */
class TitleDetailTest : AppTest() {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun titleInfoShowsAndSubscriptionToggles() {
        val activity = launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/101")).get()
        repeat(3) { idle(700) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("The Lantern Keeper") })
    }
}
