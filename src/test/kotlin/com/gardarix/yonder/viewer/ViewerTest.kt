/*
 * Robolectric tests that open NovelViewerActivity, either launched directly with titleId and
 * episodeId extras or through an episode tap on the title page, and check the requests, settings,
 * downloads and download dialog that follow. requests drains the server's recorded requests, so
 * each call returns only what arrived since the previous call. fragments and fragment<T> search
 * the whole fragment tree depth first, which the nested navigation bar and settings fragments
 * need. Downloads are followed through WorkManager's unique work named download_ followed by the
 * title and episode ids, for example download_101_10102 for episode 10102 of title 101.
 */
package com.gardarix.yonder.viewer

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.datastore.viewerSettingsDataStore
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.promotion.EpisodeTapTest
import com.gardarix.yonder.feature.download.ui.DownloadDialog
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.fragment.ViewerCompositeOverlayFragment
import com.gardarix.yonder.feature.viewer.fragment.ViewerNavigationBarFragment
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingContainerFragment
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingFontLineHeightScaleComponent
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The viewer part's jobs, each started from the intent the title page's episode tap sends. */
class ViewerTest : EpisodeTapTest() {

    /** The intent ActivityStarter.openNovelViewer sends for an episode. */
    private fun openEpisode(titleId: Long, episodeId: Long): NovelViewerActivity =
        launch(NovelViewerActivity::class.java, Intent(app, NovelViewerActivity::class.java).putExtra("titleId", titleId).putExtra("episodeId", episodeId)).get()

    /**
     * takeRequest gives null once nothing arrives within 1 ms, which ends the sequence; each
     * request is removed as it is taken, and each is written as, for example, "GET
     * /v1/episodes/10101/file".
     */
    private fun requests(): List<String> = generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.map { "${it.method} ${it.path}" }.toList()

    /**
     * A free episode: the payment pipeline's download step has DownloadWorker fetch its file from
     * the stand-in; the licence request is refused, so the viewer ends in its licence failure dialog.
     */
    @Test
    fun readEpisodeEndsInLicenceFailure() {
        validatedNetwork()
        // The viewer is launched without the title page, with the extras openNovelViewer would
        // set.
        val activity = openEpisode(101, 10101)
        val failure = app.getString(R.string.license_error_message)
        waitFor("the viewer's failure message") { failure in texts(activity) }
        // The check is repeated after the wait with the activity's texts as the message, so a
        // failure shows what was on screen.
        assertTrue(texts(activity).toString(), failure in texts(activity))
        val asked = requests()
        assertTrue(asked.toString(), "GET /v1/episodes/10101/file" in asked)
        // startsWith is used because the proxy request's query may carry more than the episode id.
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /v1/user/right/drm/proxy?episodeId=10101") })
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The type is reified, so the first fragment of type T found depth first is returned, or null.
     */
    private inline fun <reified T : Fragment> NovelViewerActivity.fragment(): T? =
        fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** The reader's text size, as the reader view shows it. */
    private fun NovelViewerActivity.readerTextSize() = views(binding.epubReaderView).filterIsInstance<TextView>().first().textSize

    /** The settings button of the navigation bar opens the settings pages; a larger font is kept in the settings store and applied to the reader; closing them returns to the page. */
    @Test
    fun settingsChangeTheReaderAndAreKept() {
        val activity = openEpisode(101, 10101)
        // A width above zero means the bar has been laid out, so the buttons' sizes and positions
        // below are meaningful.
        waitFor("the viewer's laid-out navigation bar") { activity.fragment<ViewerNavigationBarFragment>()?.view?.let { it.width > 0 } == true }
        val before = activity.readerTextSize()
        // The bar's previous, comments, settings and next buttons each show, with room of their own.
        val bar = activity.fragment<ViewerNavigationBarFragment>()!!.binding
        // The order follows the comment above, so themeIconRight is the settings button clicked
        // below.
        val buttons = listOf(bar.themeIconLeft, bar.themeBrightnessLow, bar.themeIconRight, bar.themeBrightnessHigh)
        assertTrue(buttons.all { it.width > 0 && it.height > 0 && it.drawable != null })
        // Each button's window position is put into a set; if two buttons shared a spot, the set
        // would hold fewer than 4 entries.
        assertEquals(4, buttons.map { IntArray(2).also(it::getLocationInWindow).toList() }.toSet().size)
        bar.themeIconRight.performClick()
        waitFor("the font size setting") { activity.fragment<ViewerSettingFontLineHeightScaleComponent>()?.view != null }
        val page = activity.fragment<ViewerSettingFontLineHeightScaleComponent>()!!
        // The settings pages on the default paper.
        assertReadable(activity.window.decorView)
        // The level is read before the click so the step can be checked: one click raises it by
        // exactly one.
        val level = page.viewModel.fontScaleLevel.value
        page.requireView().findViewById<View>(R.id.ic_setting_font_scale_up).performClick()
        waitFor("a larger reader text size") { activity.readerTextSize() > before }
        assertEquals(level + 1, page.viewModel.fontScaleLevel.value)
        // single throws if the key is missing or appears twice, which fails the test.
        val stored = runBlocking { app.viewerSettingsDataStore.data.first().asMap() }.entries.single { it.key.name == "viewer_font_scale_key" }
        // The stored scale must exceed 1, the reader's default scale, after one step up.
        assertTrue(stored.toString(), (stored.value as Number).toFloat() > 1f)
        assertTrue(activity.readerTextSize() > before)
        activity.fragment<ViewerSettingContainerFragment>()!!.requireView().findViewById<View>(R.id.viewer_setting_close).performClick()
        // Closing the settings must remove both the settings container and the overlay.
        waitFor("the page, with neither settings nor overlay") { activity.fragment<ViewerSettingContainerFragment>() == null && activity.fragment<ViewerCompositeOverlayFragment>() == null }
    }

    /**
     * Opening an episode queues its download: DownloadWorker, made by the app's worker factory,
     * saves the stand-in's file, records it with the download DAO and posts the finished notification.
     */
    @Test
    fun episodeDownloadIsStoredAndNotified() {
        validatedNetwork()
        openEpisode(101, 10102)
        val work = WorkManager.getInstance(app)
        // singleOrNull keeps the wait going while there is no work, or more than one entry, under
        // that name.
        waitFor("the episode download's success") { work.getWorkInfosForUniqueWork("download_101_10102").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("download_101_10102").get().single().state)
        // The DAO comes from the app's component, the same one the worker records downloads
        // through.
        val dao = ((app as ki.b).a() as YonderComponent).downloadDao()
        // The download is looked up for the last account in the shared state.
        val saved = runBlocking { dao.getSuccessfulEpisodeDownload(titleId = 101, episodeId = 10102, userIdNo = state.allAccounts.last().idNo) }
        // The saved file begins with the content id of episode 10102, which shows it is the file
        // served for that episode.
        assertTrue(File(saved!!.filePath).readText().startsWith("<ncg><cid>10102</cid>"))
        // The notification's id is the episode id, 10102.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10102)
        assertEquals("The Lantern Keeper", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /**
     * A free episode tapped on the title page before the network is validated: its download waits
     * in the download dialog, whose cancel button stops the work through the safe canceler; the
     * pipeline then ends without opening the viewer.
     */
    @Test
    fun downloadDialogCancelStopsTheDownload() {
        // There is no validatedNetwork call here, so the download of Chapter 2 (episode 10102)
        // waits in the dialog at 0%.
        val activity = tapEpisode(101, "Chapter 2")
        // Only dialogs that are still showing count, so after the cancel this gives null.
        fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<DownloadDialog>().firstOrNull { it.isShowing }
        waitFor("the download dialog at 0%") { dialog()?.binding?.tvContent?.text?.toString() == "Downloading 0%" }
        assertEquals("Downloading 0%", dialog()!!.binding.tvContent.text.toString())
        dialog()!!.binding.clCancel.performClick()
        val work = WorkManager.getInstance(app)
        fun state() = work.getWorkInfosForUniqueWork("download_101_10102").get().singleOrNull()?.state
        // The cancel only has to reach the unique work named for title 101 and episode 10102.
        waitFor("the download's cancel") { state() == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, state())
        assertEquals(null, dialog())
        // peek leaves the queue as it is; null means the title page started no viewer.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
