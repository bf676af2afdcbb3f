package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.R
import android.widget.Toast
import com.cymenix.android.epubreader.external.view.EPubReaderView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lj.a_2

/**
 * A callback that handles the event when the end indicator finishes in the EPUB reader.
 * It opens the next episode if available; otherwise, it displays a "last episode" message.
 *
 * @property view The [EPubReaderView] associated with the reader.
 * @property activity The [NovelViewerActivity] hosting the reader, used for lifecycle and navigation.
 */
class InitEpubReaderEndIndicatorCallback(
    private val view: EPubReaderView,
    private val activity: NovelViewerActivity,
) : () -> Unit {
    /**
     * Invoked when the end indicator finishes.
     * Opens the next episode if it is available; otherwise, shows a "last episode" toast message.
     */
    override fun invoke() {
        // Log tags are limited to 23 characters.
        var tag = view.javaClass.simpleName
        // A name longer than 23 characters is cut to its first 23, so "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        // (26) becomes "ABCDEFGHIJKLMNOPQRSTUVW".
        if (tag.length > 23) {
            tag = tag.substring(0, 23)
        }
        a_2.a.o(tag)
        a_2.a.b("end indicator finish, open next file")

        activity.lifecycleScope.launch {
            // Only the first value of the flow is taken, so the decision uses whatever
            // next-episode state is current when the indicator finishes.
            val nextEpisodes = activity.viewerEndViewViewModel.nextEpisodes.first()
            if (nextEpisodes != null) {
                val pair = nextEpisodes.getDataOrNull()
                // A missing result or one without data does nothing at all, with no toast and no
                // navigation.
                if (pair != null) {
                    // The second element of the pair is the next episode; a null there is what
                    // counts as the last episode.
                    val episodeId = pair.second?.id
                    if (episodeId != null) {
                        activity.viewerViewModel.navigateEpisode(episodeId)
                    } else {
                        // If there are no more episodes, show a "last episode" message.
                        Toast.makeText(
                            activity,
                            R.string.viewer_end_view_scroll_indicator_last_episode,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
    }
}
