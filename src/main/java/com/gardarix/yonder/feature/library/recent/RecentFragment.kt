/*
 * Shows the recently read titles as a paged list and drives the screen's empty and error states
 * from the adapter's load states. The fragment reads the refresh state, picks a ViewState, writes
 * it to the view model, and then binds uiState back into the layout while started. The list
 * reloads on each onStart and on every auth change. Taps are looked up by position in the
 * adapter's snapshot and open either the detail or the reader.
 */
package com.gardarix.yonder.feature.library.recent

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.library.binding.ListScreenBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.explore.FragmentRefreshListener
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.library.LibraryLayouts
import com.gardarix.yonder.feature.library.LibraryViewIds
import com.gardarix.yonder.feature.library.recent.adapter.RecentAdapter
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import feature.library.item.LoadMoreAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

/**
 * The recently read tab of the library: tapping a title opens its detail, tapping its progress
 * continues reading, and the edit button opens the edit list.
 */
class RecentFragment : RecentFragmentBase(LibraryLayouts.fragment_recent) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    private val viewModel: RecentViewModel by viewModels()

    private var binding: ListScreenBinding by autoCleared()

    /**
     * Both callbacks go through openItem; only the flag differs.
     */
    internal val adapter = RecentAdapter(
        onItemClick = { position -> openItem(position, continueReading = false) },
        onClickContinue = { position -> openItem(position, continueReading = true) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<ListScreenBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // The list shows the adapter through a ConcatAdapter, with the load-more footer.
        binding.list.adapter = adapter.withLoadStateFooter(LoadMoreAdapter())
        binding.refreshLayout.setOnRefreshListener(FragmentRefreshListener(this, 2))
        // retry re-runs only the failed load.
        binding.retryLayout.root.setOnClickListener { adapter.retry() }
        // The title text, not a separate button, opens the edit screen.
        binding.titleText.setOnClickListener {
            findNavController().navigate(LibraryViewIds.navigation_recent_edit)
        }

        // Maps the refresh state to the screen state. After a finished load, 5 titles give
        // HiddenState and 0 give ShownState, and an error gives CollapsedState. Loading changes
        // nothing, so the spinner and state stay until the load ends.
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    binding.refreshLayout.isRefreshing = false
                    viewModel.setUiState(
                        if (adapter.itemCount > 0) ViewState.HiddenState.instance else ViewState.ShownState.instance,
                    )
                }

                is LoadState.Error -> {
                    binding.refreshLayout.isRefreshing = false
                    viewModel.setUiState(ViewState.CollapsedState.instance)
                }

                LoadState.Loading -> Unit
            }
        }

        // Collected for the whole view lifetime; collectLatest cancels the previous submitData
        // when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingData.collectLatest { result ->
                if (result is DataResult.Success) adapter.submitData(result.data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The state written by the load-state listener comes back here and is bound to the
                // layout only while started.
                launch { viewModel.uiState.collect { binding.setViewState(it) } }
                // Any auth emission, whatever its value, triggers a full refresh.
                launch { viewModel.authChanges.collect { adapter.refresh() } }
                launch {
                    moveToTopNavigation.moveToTopEvent.collectLatest { binding.list.smoothScrollToPosition(0) }
                }
            }
        }
    }

    /**
     * Looks the item up at tap time; a position past the snapshot or an unloaded placeholder does
     * nothing.
     */
    private fun openItem(position: Int, continueReading: Boolean) {
        val item = adapter.snapshot().getOrNull(position) ?: return
        val starter = navigator as ActivityStarter
        if (continueReading) {
            // Continue opens the novel viewer at the item's resume episode, not at the detail
            // page.
            starter.openNovelViewer(item.titleId, item.getResumeEpisodeId(), null)
        } else {
            starter.openTitleDetail(item.titleId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Titles read since the list was last shown come first.
        adapter.refresh()
    }
}
