/*
 * Fills in an epub reader LoadConfig when invoked as a function. It sets the file, an optional
 * starting CFI and a fixed English locale, then installs success and error callbacks that act on
 * the activity. On success it starts the viewer time recorder and marks the epub and end-view
 * contents as loaded in the view models. It then schedules a navigate-up after one second and
 * jumps to the end page when the activity asks for it. On failure it logs, clears the loaded flag
 * and shows a dialog whose button finishes the activity.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.lifecycleScope
import app.viewer.position.EpubFileInfo
import com.gardarix.yonder.domain.model.setting.LanguagePreference
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import epubreader.LoadConfig

internal class EpubLoadConfigurator(
    private val loadCfi: String?,
    private val ePubReaderLoadFile: EpubFileInfo,
    private val activity: NovelViewerActivity,
) : (LoadConfig) -> Unit {
    override fun invoke(load: LoadConfig) {
        load.file = ePubReaderLoadFile
        // When no CFI is supplied, the config's cfi is left untouched.
        loadCfi?.let {
            load.cfi = it
        }
        // The locale is always English, whatever language preference the user holds.
        load.locale = LanguagePreference.ENGLISH.locale.toString()
        load.onLoadSuccess = {
            activity.viewerTimeRecorder.start(
                titleId = activity.titleId,
                episodeId = activity.currentEpisodeId,
            )
            activity.viewerViewModel.setIsEpubLoaded(true)
            activity.viewerEndViewViewModel.setContentsLoadComplete(true)
            activity.lifecycleScope.launch {
                // The delay runs in the activity's lifecycle scope, so the navigate-up is
                // cancelled if that scope ends first; the end-page move below does not wait for
                // it.
                delay(1000)
                activity.navController?.navigateUp()
            }
            if (activity.moveToEndView) activity.binding.epubReaderView.contentSettingDelegate.moveEndPage(
                0,
            )
        }
        load.onLoadError = {
            Logger.d(message = "epub reader error. message=$it")
            activity.viewerViewModel.setIsEpubLoaded(false)
            activity.showConfirmDialog(
                title = activity.getString(
                    StringResources.viewer_epub_failure_message,
                ),
                onClickButton = {
                    activity.finish()
                },
            )
        }
    }
}
