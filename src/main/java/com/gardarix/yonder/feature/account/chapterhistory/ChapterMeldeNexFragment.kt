/*
 * Shows a paged purchase history, with a title header when the history is for one title. The
 * navigation argument sets the title filter on both view models before any collection starts.
 * Pages from the list view model go into the history adapter, whose load states and page updates
 * switch the covers of the shared error-state layout. For a single title, a separate collector
 * feeds the title's name to the header.
 */
package com.gardarix.yonder.feature.account.chapterhistory

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.databinding.ErrorStatesBinding
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.account.TitleInfoViewModel
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.extension.launchAndRepeatWithViewLifecycle
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.rv.ProgressLoadStateAdapter
import com.gardarix.yonder.feature.common.view.toLayoutStateFlow
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import purchasehistory.ChapterMeldeNexAdapter
import purchasehistory.ChapterUnlockHeaderAdapter

/**
 * Episode purchase history, page by page: all titles, or one title (titleId argument) under a
 * header with its name. An empty list shows the empty cover, a failed load the network or api cover.
 */
@AndroidEntryPoint
class ChapterMeldeNexFragment : ChapterMeldeNexHiltFragment(AccountLayoutIds.fragment_chapter_unlock_history) {

    private val viewModel by viewModels<ChapterMeldeNexViewModel>()

    private val titleInfoViewModel by viewModels<TitleInfoViewModel>()

    private val navArgs by navArgs<ChapterMeldeNexFragmentArgs>()

    private var binding by autoCleared<ErrorStatesBinding>()

    private val headerAdapter = ChapterUnlockHeaderAdapter()

    /**
     * Built lazily because fragment arguments can be read only after the fragment is set up; the
     * flag tells the adapter whether the list covers a single title.
     */
    private val chapterMeldeNexAdapter by lazy { ChapterMeldeNexAdapter(navArgs.titleId != -1L) }

    private val concatAdapter by lazy {
        // Rows appear in this order: the header, then the history items, then the load-state
        // footer.
        ConcatAdapter(headerAdapter, chapterMeldeNexAdapter.withLoadStateFooter(ProgressLoadStateAdapter { true }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind returns null for a view without a data binding layout, so the screen fails here at
        // once.
        binding = DataBindingUtil.bind(view)!!
        binding.recyclerView.adapter = concatAdapter
        // retry repeats only the failed load, while the api error button below refreshes the list
        // from its start.
        binding.networkErrorState.primaryButton.onThrottleClicked { chapterMeldeNexAdapter.retry() }
        binding.apiErrorState.primaryButton.onThrottleClicked { chapterMeldeNexAdapter.refresh() }

        // A titleId of -1 means the history is not limited to one title.
        val titleId = navArgs.titleId.takeIf { it != -1L }
        // Set before the paging flow is collected below, so the collected pages follow this
        // filter.
        viewModel.titleIdFlow.value = titleId
        titleInfoViewModel.setTitleId(titleId)

        launchAndRepeatWithViewLifecycle {
            viewModel.chapterMeldeNexList.collectLatest { chapterMeldeNexAdapter.submitData(it) }
        }
        launchAndRepeatWithViewLifecycle {
            // Load states become a view state for the covers, such as the network and api error
            // covers.
            chapterMeldeNexAdapter.loadStateFlow.toLayoutStateFlow().collectLatest { binding.setViewState(it) }
        }
        launchAndRepeatWithViewLifecycle {
            // Checks itemCount of the history adapter alone, so the header and footer never count
            // as items. Both collectors write the same binding, so the last write decides which
            // cover shows.
            chapterMeldeNexAdapter.onPagesUpdatedFlow.collectLatest {
                binding.setViewState(
                    if (chapterMeldeNexAdapter.itemCount == 0) ViewState.ShownState else ViewState.HiddenState,
                )
            }
        }
        // Runs only for a single title, so the all-titles history leaves the header adapter empty.
        if (titleId != null) {
            launchAndRepeatWithViewLifecycle {
                // filterNotNull waits until the title info has arrived, and collectLatest drops an
                // older name if a newer one comes first.
                titleInfoViewModel.titleInfo.filterNotNull().collectLatest { headerAdapter.submitNullableItem(it.name) }
            }
        }

        // Logs the screen view each time the screen is resumed.
        logScreenViewWhenResumed("chapter_unlock_history")
    }
}
