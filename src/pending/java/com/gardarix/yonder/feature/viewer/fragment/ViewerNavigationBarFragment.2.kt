package com.gardarix.yonder.feature.viewer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.extension.setReferencedViewsClickListener
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import com.gardarix.yonder.feature.viewer.databinding.FragmentViewerNavigationBarBinding
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerCompositeOverlayViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ViewerNavigationBarFragment :
    BaseViewerNavigationBarFragment(R.layout.fragment_viewer_navigation_bar) {

    private val viewerViewModel by activityViewModels<ViewerViewModel>()
    private val viewerEndViewViewModel by activityViewModels<ViewerEndViewViewModel>()
    private val viewerSettingViewModel by activityViewModels<ViewerSettingViewModel>()
    private val viewerCompositeOverlayViewModel by activityViewModels<ViewerCompositeOverlayViewModel>()
    /**
     * Cleared with the view, so it must not be read after onDestroyView.
     */
    private var binding: FragmentViewerNavigationBarBinding by autoCleared()

    @Inject
    public lateinit var activityNavigation: StarterProvider

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches the started state; registering later in a click handler would
     * throw.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            NavigationBarResultListener(this),
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentViewerNavigationBarBinding.bind(view).apply {
            viewModel = viewerSettingViewModel
            lifecycleOwner = viewLifecycleOwner

            layoutArrowMenu.setOnClickListener {
                Navigation.findNavController(view)
                    .navigate(R.id.action_composite_overlay_to_settings, Bundle())
                logSettingClickEvent()
            }

            viewerCommentContainer.setReferencedViewsClickListener { openCommentListFromBar() }

            navigationSlider.addOnSliderTouchListener(NavigationSliderTouchListener(this@ViewerNavigationBarFragment))

            textViewReadPosition.text = formatReadPosition(viewerSettingViewModel.brightness.value)

            navigationSlider.addOnChangeListener(NavigationSliderChangeListener(this@ViewerNavigationBarFragment))

            icViewerPrevEpisode.onThrottleClicked {
                moveEpisode(true)
            }

            icViewerNextEpisode.onThrottleClicked {
                moveEpisode(false)
            }
        }

        // Each flow gets its own coroutine because collectLatest suspends until the view lifecycle
        // is cancelled, so a second collect in the same coroutine would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.commentCount.collectLatest { }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.endViewData.collectLatest { }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.prevEpisodes.collectLatest { }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewerEndViewViewModel.nextEpisodes.collectLatest { }
        }

    }

    private fun openCommentListFromBar() {
        viewLifecycleOwner.lifecycleScope.launch {
            openEpisodeFromBar()
        }
    }

    private fun moveEpisode(previous: Boolean) {
        // The flow is chosen before navigateEpisode runs, so the log follows the direction the
        // user tapped.
        val episodes = if (previous) viewerEndViewViewModel.prevEpisodes else viewerEndViewViewModel.nextEpisodes
        viewerViewModel.navigateEpisode(previous)
        // Runs in the view lifecycle scope, so the log is dropped if the view is destroyed before
        // the flow emits.
        viewLifecycleOwner.lifecycleScope.launch {
            logEpisodeMovingEvent(if (previous) "prev_episode" else "next_episode", episodes)
        }
    }

    private fun openEpisodeFromBar() {
        // A disabled comment container must not open the episode list, even when a referenced view
        // still receives the click.
        if (!binding.viewerCommentContainer.isEnabled) {
            return
        }

        // Without a current episode there is nothing to open, so the click is ignored.
        val episode = viewerEndViewViewModel.episode ?: return
        // The title falls back to an empty string while end view data is not loaded or has failed.
        activityNavigation.startEpisodeList(
            episode.contentId,
            viewerEndViewViewModel.endViewData.value.getDataOrNull()?.title ?: "",
            episode.episodeNo,
            false,
            resultLauncher,
        )
    }

    /**
     * Null when no episode is loaded, which leaves the log label empty.
     */
    private fun currentEpisodeNo(): Long? = viewerViewModel.currentEpisode.value?.episodeNo

    private fun logSettingClickEvent() {
        // A detached fragment has no context, and the event is then skipped.
        context?.logEvent {
            label = currentEpisodeNo()
        }
    }

    // Logs only when the first emitted result carries a target episode.
    private suspend fun logEpisodeMovingEvent(eventName: String, episodes: Flow<DataResult<*>?>) {
        // Only the first emission is read, so the event uses whatever value the flow holds at that
        // moment, then collection stops.
        val result = episodes.firstOrNull()
        if (result != null) {
            // The result data is cast as a Pair, so any other data type throws ClassCastException
            // here; a null second element means there is no target episode, and nothing is logged.
            val pair = result.getDataOrNull() as Pair<*, *>?
            if (pair != null && pair.second != null) {
                context?.logEvent {
                    this.eventName = eventName
                    label = currentEpisodeNo()
                    value = pair.second
                }
            }
        }
    }

    private fun formatReadPosition(brightness: Float): String {
        // The fraction is scaled and truncated, not rounded: 0.425 becomes 42 and 0.999 becomes
        // 99.
        return requireContext().getString(R.string.viewer_read_position_percentage, (brightness * 100).toInt())
    }
}
