/*
 * Hosts the viewer overlay: it nests a toolbar and a navigation bar as child fragments, shows
 * messages from an activity-scoped view model in a balloon, and swaps an episode list in for the
 * navigation bar when the view model asks. Every view access goes through the binding set in
 * onViewCreated, including the bar animations run in onCreateAnimation.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import app.viewer.binding.ViewerBaseBinding as FragmentViewerCompositeOverlayBinding
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerCompositeOverlayViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ViewerCompositeOverlayFragment : Fragment(R.layout.fragment_viewer_composite_overlay) {

    private var binding by autoCleared<FragmentViewerCompositeOverlayBinding>()
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val viewModel by activityViewModels<ViewerCompositeOverlayViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentViewerCompositeOverlayBinding.bind(view)

        // Replace drops any child already in each container, so every view creation leaves one
        // fresh toolbar and one fresh navigation bar.
        childFragmentManager.commit {
            replace(binding.toolbarFragment.id, ViewerToolbarFragment())
            replace(binding.navigationBarFragment.id, ViewerNavigationBarFragment())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Not wrapped in repeatOnLifecycle, so messages keep arriving while the view is
            // stopped; collectLatest cancels the previous block when a newer message comes.
            viewModel.visibilityEvents.collectLatest { message ->
                binding.balloonText.message = message
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while started avoids committing child transactions after state is
            // saved, which commit rejects with an exception.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The episode list takes the navigation bar's place while it is shown.
                viewModel.episodeListVisible.collectLatest { visible ->
                    if (visible) {
                        childFragmentManager.commit {
                            replace(binding.episodeListFragment.id, EpisodeListFragment())
                            // Hide keeps the navigation bar instance and its state; the null check
                            // skips the step when nothing is in that container.
                            childFragmentManager.findFragmentById(binding.navigationBarFragment.id)?.let {
                                hide(it)
                            }
                        }
                    } else {
                        childFragmentManager.commit {
                            // Removing destroys the list, so each later show builds a new
                            // EpisodeListFragment.
                            childFragmentManager.findFragmentById(binding.episodeListFragment.id)
                                ?.let { remove(it) }
                            childFragmentManager.findFragmentById(binding.navigationBarFragment.id)
                                ?.let { show(it) }
                        }
                    }
                }
            }
        }
    }

    // Slides the top bar and the navigation bar together with the fragment transition.
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        when {
            // A zero nextAnim means the transition names no animation, so neither bar animates.
            !enter && nextAnim != 0 -> {
                binding.topbarContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.top_slide_out
                    )
                )
                binding.navigationBarFragment.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.bottom_slide_out
                    )
                )
            }
            enter && nextAnim != 0 -> {
                binding.topbarContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.top_slide_in
                    )
                )
                binding.navigationBarFragment.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.bottom_slide_in
                    )
                )
            }
        }
        // The bar animations only run alongside the result from super.
        return super.onCreateAnimation(transit, enter, nextAnim)
    }
}
