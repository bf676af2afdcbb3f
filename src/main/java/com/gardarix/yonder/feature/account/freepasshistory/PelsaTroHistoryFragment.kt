/*
 * Shows a paged pass history, either for the one title passed in navigation arguments or, when
 * titleId is -1, for all titles. Paging data flows from the view model into a paging adapter. That
 * adapter's load states and page updates then feed back into the view model's layout state, which
 * is collected into the binding. A header, an optional checkbox row and the paged body with its
 * load-state footer are stacked in one ConcatAdapter. The checkbox row and body are added only
 * once data arrives. Every collector is started in onViewCreated and runs while the view lifecycle
 * is at least STARTED.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.account.TitleInfoViewModel
import app.databinding.ProgressErrorBinding
import androidx.databinding.DataBindingUtil
import com.gardarix.yonder.feature.common.IdRes
import com.gardarix.yonder.feature.common.MenuIds
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.view.rv.ProgressLoadStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import pelsatro.PelsaTroHistoryAdapter
import pelsatro.PelsaTroHistoryHeaderAdapter
import pelsatro.UsablePassAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import com.gardarix.yonder.feature.common.extension.launchAndRepeatWithViewLifecycle
import kotlinx.coroutines.launch
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.toLayoutStateFlow

@AndroidEntryPoint
class PelsaTroHistoryFragment : PelsaTroHistoryHiltFragment(AccountLayoutIds.fragment_free_pass_history) {

    private val viewModel by viewModels<PelsaTroHistoryViewModel>()

    private val titleInfoViewModel by viewModels<TitleInfoViewModel>()

    private val navArgs by navArgs<PelsaTroHistoryFragmentArgs>()

    private var binding by autoCleared<ProgressErrorBinding>()
    private val headerAdapter = PelsaTroHistoryHeaderAdapter()
    /**
     * Toggling the checkbox writes straight into the view model's loading state, which comes back
     * through loadingFlow in the collector started in the all-titles branch.
     */
    private val usablePassCheckBoxAdapter by lazy {
        UsablePassAdapter { isChecked -> viewModel.loading.value = isChecked }
    }
    private val pelsaTroHistoryAdapter by lazy {
        // Expired passes are shown only when a specific title was passed, since -1 means no title.
        val showExpired = navArgs.titleId != -1L
        PelsaTroHistoryAdapter(showExpired)
    }

    /**
     * withLoadStateFooter returns a ConcatAdapter, which is why the empty-state collector below
     * detects the body by checking for a nested ConcatAdapter.
     */
    private val bodyAdapter by lazy {
        pelsaTroHistoryAdapter.withLoadStateFooter(
            ProgressLoadStateAdapter { true },
        )
    }
    /**
     * Starts with only the header; the checkbox row and body are appended later, so the header
     * stays at index 0.
     */
    private val concatAdapter = ConcatAdapter(headerAdapter)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The view must come from a data-binding layout, otherwise bind returns null and the
        // non-null assertion throws.
        binding = DataBindingUtil.bind(view)!!

        binding.list.run {
            adapter = concatAdapter
            itemAnimator = null
        }
        // refresh reloads paging from the start, while retry only repeats the load that failed.
        binding.secondError.primaryButton.onThrottleClicked {
            pelsaTroHistoryAdapter.refresh()
        }
        binding.thirdError.primaryButton.onThrottleClicked {
            pelsaTroHistoryAdapter.retry()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getLayoutStateFlow.collectLatest { state ->
                    binding.setState(state)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pelsaTroHistoryList.collectLatest { pagingData ->
                    if (bodyAdapter !in concatAdapter.adapters) {
                        concatAdapter.addAdapter(bodyAdapter)
                    }
                    pelsaTroHistoryAdapter.submitData(pagingData)
                }
            }
        }
        // Decides empty versus non-empty after each page update. Any items hide the empty layout
        // and ensure the rows are attached. Zero items show the empty layout.
        collectPassHistoryIsEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Load-state changes also write the layout state, so both this collector and the
                // page-update collector set the same value.
                pelsaTroHistoryAdapter.loadStateFlow.toLayoutStateFlow().collectLatest { pagingDataState ->
                    viewModel.setLayoutState(pagingDataState)
                }
            }
        }

        // A titleId of -1 means the history is not limited to one title
        val selectedTitleIdArgument = navArgs.takeIf { it.titleId != -1L }?.titleId
        // Both view models get the same title id, which is null in the all-titles case.
        titleInfoViewModel.setTitleId(selectedTitleIdArgument)
        viewModel.setTitleId(selectedTitleIdArgument)

        // In single-title mode, the close menu is enabled, the header shows title info with a
        // count, and the up button is hidden. Otherwise, the checkbox row reflects the loading
        // state.
        if (selectedTitleIdArgument != null) {
            setHasOptionsMenu(true)
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // combine re-emits whenever either the title info or the total count changes,
                    // so the header item is resubmitted on each change.
                    combine(titleInfoViewModel.titleInfo, viewModel.totalCount, ::mapToTitleNameWithUsableCount).collectLatest { uiState ->
                        headerAdapter.submitNullableItem(uiState)
                    }
                }
            }

            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
                false
            )
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loadingFlow.collectLatest { selected ->
                        binding.setLoading(selected)
                        usablePassCheckBoxAdapter.submitNullableItem(selected)
                    }
                }
            }
        }

        logScreenViewWhenResumed("pelsatro_history")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item finishes the whole activity, not just this fragment.
        if (item.itemId == IdRes.menu_close) {
            requireActivity().finish()
        }
        return super.onOptionsItemSelected(item)
    }


	private fun collectPagingDataError() = launchAndRepeatWithViewLifecycle {
		with(pelsaTroHistoryAdapter) {
			loadStateFlow
				.toLayoutStateFlow()
				.collectLatest { viewModel.setLayoutState(it) }
		}
	}

	private fun collectPassHistoryIsEmpty() = launchAndRepeatWithViewLifecycle {
		pelsaTroHistoryAdapter.onPagesUpdatedFlow
			.collectLatest {
				if (pelsaTroHistoryAdapter.itemCount != 0) {
					viewModel.setLayoutState(ViewState.HiddenState)
					if (navArgs.titleId == -1L) {
						if (concatAdapter.adapters.none { it is UsablePassAdapter })
							// Inserting at index 1 places the checkbox between the header and the
							// body; it is added only in all-titles mode and only once.
							concatAdapter.addAdapter(1, usablePassCheckBoxAdapter)
					}
					if (concatAdapter.adapters.none { it is ConcatAdapter })
						concatAdapter.addAdapter(bodyAdapter)

				} else {
					viewModel.setLayoutState(ViewState.ShownState)
				}
			}
	}

	private fun collectPassHistoryUiState() = launchAndRepeatWithViewLifecycle {
		viewModel.getLayoutStateFlow
			.collectLatest {
				binding.setState(it)
			}
	}
}
