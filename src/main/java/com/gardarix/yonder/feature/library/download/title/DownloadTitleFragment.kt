/*
 * Lists the titles with downloaded episodes, paged from the view model into a
 * DownloadTitleAdapter. Taps come back as the view model's uiEvents and open the episode screen
 * with the title's id and name. The delete text opens the edit screen and passes the sort type as
 * a localized label. Pull-to-refresh reloads the adapter, and the move-to-top event scrolls the
 * list back to the first row.
 */
package com.gardarix.yonder.feature.library.download.title

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import app.library.binding.DownloadTitleBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.library.LibraryLayouts
import com.gardarix.yonder.feature.library.LibraryViewIds
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.NavigationIds
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

/**
 * The downloads tab of the library: the titles with downloaded episodes; a tap opens the title's
 * downloaded episodes, delete opens the edit list.
 */
class DownloadTitleFragment : DownloadTitleBaseFragment(LibraryLayouts.fragment_download_title) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    /**
     * viewModels scopes the view model to this fragment, so it survives view re-creation but not
     * the fragment itself.
     */
    private val viewModel: DownloadTitleViewModel by viewModels()

    var binding: DownloadTitleBinding by autoCleared()

    private val adapter = DownloadTitleAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<DownloadTitleBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@DownloadTitleFragment.viewModel)
        }
        binding.titleList.adapter = adapter
        // refresh reloads from the first page; the spinner stops only when the next Success
        // arrives below.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        binding.deleteText.setOnClickListener {
            // The sort type travels as its localized string, and the edit screen parses it back
            // with fromLocalizedString, so both sides must use the same string resource. This
            // screen always passes LAST_DOWNLOAD.
            findNavController().navigate(
                LibraryViewIds.navigation_download_title_edit,
                bundleOf("sortType" to getString(DownloadTitleSortTypeUiState.LAST_DOWNLOAD.stringRes)),
            )
        }
        // The covers' buttons as the subscribed tab's: no downloads goes home, a guest logs in.
        binding.emptyState.primaryButton.onThrottleClicked { findNavController().navigate(NavigationIds.navigation_home, null) }
        // The cast assumes the injected StarterProvider is an ActivityStarter; any other
        // implementation throws ClassCastException on the tap.
        binding.loadingState.primaryButton.onThrottleClicked { (navigator as ActivityStarter).openLogin(null) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { result ->
                        if (result is DataResult.Success) {
                            adapter.submitData(viewLifecycleOwner.lifecycle, result.data)
                            // Only a Success clears the spinner; other results leave it as it is.
                            binding.refreshLayout.isRefreshing = false
                        }
                    }
                }
                launch {
                    // Each emitted title opens its downloaded-episode screen. The bundle keys must
                    // match the destination's argument names.
                    viewModel.uiEvents.collect { title ->
                        findNavController().navigate(
                            LibraryViewIds.navigation_download_episode,
                            bundleOf("args_title_id" to title.titleId, "args_title" to title.title),
                        )
                    }
                }
                launch {
                    // collectLatest cancels an unfinished handler when a new event comes, and
                    // smoothScrollToPosition(0) animates the list back to the first row.
                    moveToTopNavigation.moveToTopEvent.collectLatest { binding.titleList.smoothScrollToPosition(0) }
                }
            }
        }
    }
}
