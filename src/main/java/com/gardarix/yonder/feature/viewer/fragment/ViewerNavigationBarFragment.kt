/*
 * Drives the viewer's bottom bar. It binds the layout to the settings view model and wires click,
 * slider and throttled previous/next handlers, each of which receives this fragment. It also
 * mirrors four end-view flows from ViewerEndViewViewModel into binding variables. All four view
 * models are activity-scoped, so the bar reads the same state as the other viewer screens. The
 * comment list opens through the injected StarterProvider and reports back through resultLauncher.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.viewer.binding.ViewerBrightnessBaseBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.extension.setReferencedViewsClickListener
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerCompositeOverlayViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import com.gardarix.yonder.navigation.StarterProvider
import comment.CommentCount
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import viewer.EndViewEpisodeData

class ViewerNavigationBarFragment :
    BaseViewerNavigationBarFragment(R.layout.fragment_viewer_navigation_bar) {

    internal val viewerViewModel: ViewerViewModel by activityViewModels()
    internal val viewerEndViewViewModel by activityViewModels<ViewerEndViewViewModel>()
    internal val viewerSettingViewModel by activityViewModels<ViewerSettingViewModel>()
    internal val viewerCompositeOverlayViewModel by activityViewModels<ViewerCompositeOverlayViewModel>()
    /**
     * Assigned only in onViewCreated, so every method that reads binding assumes the view has
     * already been created.
     */
    internal var binding: ViewerBrightnessBaseBinding by autoCleared()

    @Inject
    public lateinit var activityNavigation: StarterProvider

    /**
     * Registered in a property initializer so registration happens during construction, which the
     * Activity Result API requires before the fragment is created. Results go to
     * NavigationBarResultListener with this fragment.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            NavigationBarResultListener(this),
        )

    /**
     * Read fresh from the activity-scoped view model on every access, and null until
     * titleEpisodeState holds an episode.
     */
    internal val episodeNo: Long?
        get() = viewerViewModel.titleEpisodeState.value?.episodeId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! makes a layout without a data-binding root fail here. Setting lifecycleOwner lets
        // the bound layout observe LiveData on the view's lifecycle.
        binding = DataBindingUtil.bind<ViewerBrightnessBaseBinding>(view)!!.apply {
            setViewModel(viewerSettingViewModel)
            lifecycleOwner = viewLifecycleOwner

            themeIconRight.setOnClickListener {
                Navigation.findNavController(view)
                    .navigate(R.id.action_composite_overlay_to_settings, Bundle())
                logSettingClickEvent()
            }

            autoBrightnessGroup.setReferencedViewsClickListener(CommentClickListener(this@ViewerNavigationBarFragment))

            brightnessSlider.addOnSliderTouchListener(NavigationSliderTouchListener(this@ViewerNavigationBarFragment))

            // Seeds the label before the change listener is attached. The value is truncated, so a
            // brightness of 0.42f shows 42.
            settingsTitle.text = formatReadPosition(viewerSettingViewModel.brightness.value)

            brightnessSlider.addOnChangeListener(NavigationSliderChangeListener(this@ViewerNavigationBarFragment))

            themeIconLeft.onThrottleClicked(PrevEpisodeClickListener(this@ViewerNavigationBarFragment))

            themeBrightnessHigh.onThrottleClicked(NextEpisodeClickListener(this@ViewerNavigationBarFragment))
        }

        // Each flow gets its own coroutine in the view's scope, so a flow that never emits cannot
        // delay the others, and all four stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.commentCount.collectLatest { showCommentCount(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.endViewData.collectLatest { showEndViewState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.prevEpisodes.collectLatest { showNightTheme(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.nextEpisodes.collectLatest { showAutoBrightness(it) }
        }

    }

    /**
     * Does nothing while the comment group is disabled or no episode is loaded. A missing title
     * name is passed as an empty string.
     */
    internal fun commentClickLaunch() {
        if (!binding.autoBrightnessGroup.isEnabled) {
            return
        }

        val episode = viewerViewModel.titleEpisodeState.value ?: return
        activityNavigation.openCommentList(
            episode.titleId,
            viewerEndViewViewModel.endViewData.value.getDataOrNull()?.titleName ?: "",
            episode.episodeId,
            false,
            resultLauncher,
        )
    }

    // Logs only when the first emitted result carries a target episode.
    internal suspend fun logEpisodeMovingEvent(eventName: String, episodes: Flow<DataResult<*>?>) {
        // Only the first emission is read, so an empty flow or a null first value logs nothing.
        val result = episodes.firstOrNull()
        if (result != null) {
            val pair = result.getDataOrNull() as Pair<*, *>?
            if (pair != null && pair.second != null) {
                // The safe call skips logging if the fragment has lost its context by the time the
                // flow emits.
                context?.logEvent(EpisodeMovingEventConfig(eventName, pair as Pair<Long, EndViewEpisodeData>, this))
            }
        }
    }

    internal fun formatReadPosition(brightness: Float): String {
        // Truncates rather than rounds, so 0.999f becomes 99. It needs an attached context.
        return requireContext().getString(R.string.viewer_read_position_percentage, (brightness * 100).toInt())
    }

    internal fun logSettingClickEvent() {
        requireContext().logEvent {
            event {
                setName(SettingClickEventName)
                setParams {
                    // Both ids are stringified, so a missing title or episode is sent as the text
                    // "null".
                    mapOf(
                        "title_id" to viewerViewModel.titleEpisodeState.value?.titleId.toString(),
                        "episode_id" to episodeNo.toString(),
                    )
                }
            }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }

    internal fun showCommentCount(result: DataResult<CommentCount>) {
        // A result without data shows 0 instead of keeping the previous count.
        binding.setBrightness(result.getDataOrNull()?.count ?: 0)
    }

    internal fun showEndViewState(result: DataResult<EndViewDataUiState>) {
        // Passes true only when the data exists and its isServiceAvailable is true. Errors and
        // loading both pass false.
        binding.setUseSystemFont(result.getDataOrNull()?.isServiceAvailable == true)
    }

    internal fun showNightTheme(result: DataResult<Pair<Long?, EndViewEpisodeData?>>) {
        // Leaves the binding untouched while no data is available
        result.getDataOrNull()?.let { pair ->
            binding.setNightTheme(pair.second != null)
        }
    }

    internal fun showAutoBrightness(result: DataResult<Pair<Long?, EndViewEpisodeData?>>) {
        // Leaves the binding untouched while no data is available
        result.getDataOrNull()?.let { pair ->
            binding.setAutoBrightness(pair.second != null)
        }
    }

    internal fun openEpisode(episode: Flow<DataResult<Pair<Long?, EndViewEpisodeData?>>>) {
        // Uses the fragment's lifecycleScope, not the view's, so the wait for the first emission
        // can outlive the view. It navigates only when that emission carries episode data, using
        // that data's id rather than the pair's Long.
        lifecycleScope.launch {
            episode.first().getDataOrNull()?.second?.let { endViewEpisodeData ->
                viewerViewModel.navigateEpisode(endViewEpisodeData.id)
            }
        }
    }
}
