/*
 * Binds a plain recycler layout and fills it from the activity-scoped toolbar view model, so it
 * shows the same episode data the rest of the viewer uses. Collection runs only while the view is
 * STARTED. Each restart calls getEpisodeUiStateList again and collects the flow from the start.
 * Every emitted list goes to EpisodeListCollector, which receives this fragment and the recycler
 * view.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewer.binding.RecyclerBinding
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.viewer.R
import com.gardarix.yonder.feature.viewer.uistate.EpisodeUiState
import com.gardarix.yonder.feature.viewer.viewmodel.ToolbarViewModel
import kotlinx.coroutines.launch

/**
 * The viewer's episode list, shown in the composite overlay in place of the navigation bar: the
 * title's episodes from the toolbar view model, the current one checked; a tap opens that episode.
 */
class EpisodeListFragment : BaseEpisodeListFragment(R.layout.fragment_episode_list) {
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()

    @JvmField
    val episodeAdapter = DataBindingListAdapter<EpisodeUiState>({ R.layout.item_episode })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.bind<RecyclerBinding>(view)!!
        binding.recyclerView.adapter = episodeAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector is built anew on each restart, bound to the current view's
                // recycler.
                toolbarViewModel.getEpisodeUiStateList().collect(EpisodeListCollector<Any>(this@EpisodeListFragment, binding.recyclerView))
            }
        }
    }
}
