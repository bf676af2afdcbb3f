package com.gardarix.yonder.feature.viewer.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import comment.CommentCount
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewer.EndViewEpisodeData

class ViewerNavigationBarFragment : BaseViewerNavigationBarFragment() {

    /**
     * Scoped to the activity, so this fragment shares the viewer's state rather than holding its
     * own copy.
     */
    private val viewerViewModel: ViewerViewModel by activityViewModels()

    override fun logSettingClickEvent() {
        logEvent {
            eventInit = {
                setName { settingClickName }
                setParams {
                    mapOf(
                        "title_id" to viewerViewModel.titleEpisodeState.value?.titleNo.toString(),
                        "episode_id" to episodeNo.toString(),
                    )
                }
            }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }

    override fun showCommentCount(result: DataResult<CommentCount>) {
        // A failed or empty result shows a count of 0.
        binding.commentCount = getDataOrNull(result)?.count ?: 0
    }

    override fun showEndViewState(result: DataResult<EndViewDataUiState>) {
        // Anything but a successful result reporting availability leaves this false.
        binding.useSystemFont = getDataOrNull(result)?.isServiceAvailable == true
    }

    override fun showNightTheme(result: DataResult<Pair<Long, EndViewEpisodeData>>) {
        // Leaves the binding untouched while no data is available
        getDataOrNull(result)?.let { pair ->
            binding.nightTheme = pair.second != null
        }
    }

    override fun showAutoBrightness(result: DataResult<Pair<Long, EndViewEpisodeData>>) {
        // Leaves the binding untouched while no data is available
        getDataOrNull(result)?.let { pair ->
            binding.autoBrightness = pair.second != null
        }
    }

    override fun openEpisode(episode: Flow<DataResult<Pair<Long, EndViewEpisodeData>>>) {
        // Tied to the fragment's lifecycle, so a pending wait is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // Takes only the first emission. A failed result or missing episode data means no
            // navigation happens.
            getDataOrNull(episode.first())?.second?.let { endViewEpisodeData ->
                viewerViewModel.navigateEpisode(endViewEpisodeData.endViewRawData)
            }
        }
    }
}
