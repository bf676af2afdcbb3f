package com.gardarix.yonder.feature.viewer.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import kotlinx.coroutines.launch

/**
 * Click handler for the comment button: starts the comment flow and logs a click event.
 */
internal class CommentClickListener(
    private val owner: ViewerNavigationBarFragment
) : (View) -> Unit {

    override fun invoke(view: View) {

        // Tied to the view lifecycle, so the launch is cancelled if the view is destroyed first.
        owner.viewLifecycleOwner.lifecycleScope.launch {
            owner.commentClickLaunch()
        }

        // Logged only while the fragment is attached to a context
        owner.context?.logEvent {
            event {
                setName { "viewer_comment_click" }
                setParams {
                    // Either id may be missing when no episode state or number is set, and the map
                    // then holds "null".
                    val titleId = owner.viewerViewModel.titleEpisodeState.value?.titleId.toString()
                    val episodeNo = owner.episodeNo.toString()

                    mapOf("title_id" to titleId, "episode_id" to episodeNo)
                }
            }
            addReceivers {
                EventReceiverGroups.ga4AndWstatReceivers
            }
        }
    }

}
