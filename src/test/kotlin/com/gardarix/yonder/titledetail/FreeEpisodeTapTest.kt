package com.gardarix.yonder.titledetail

import android.app.Activity
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.promotion.EpisodeTapTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A free episode tapped on the title page opens the viewer once its file is downloaded. */
class FreeEpisodeTapTest : EpisodeTapTest() {

    /** Back from the viewer, the title page offers another title of the same genre. */
    @Test
    fun freeEpisodeOpensTheViewerAndARecommendationFollows() {
        validatedNetwork()
        login("free@example.com")
        val activity = tapEpisode(101, "Chapter 1")
        waitFor("the viewer's start") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NovelViewerActivity::class.java.name, started?.component?.className)
        assertEquals(101L to 10101L, started!!.getLongExtra("titleId", 0) to started.getLongExtra("episodeId", 0))
        assertTrue(server.requestCount > 0 && generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.MILLISECONDS) }
            .any { it.path == "/v1/episodes/10101/file" })

        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        waitFor("the recommended title after the viewer") { "Salt and Silver" in texts(activity) }
        assertTrue(texts(activity).toString(), "Salt and Silver" in texts(activity))
        // The recommendation sheet.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { assertReadable(it.window!!.decorView) }
    }
}
