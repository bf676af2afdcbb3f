/*
 * Shows paged search results in a RecyclerView and turns the adapter's load states into a view
 * state that SearchResultViewModel holds, along with a result-count label. Both view models are
 * owned by the parent fragment, so the search words, result count and retry action are shared with
 * it. Each new PagingData from the view model replaces the adapter's contents. Finished refreshes,
 * paired with the result count, log a "search_result" event. Error results from the view model
 * also set the view state. Item clicks open the title detail and log a click event.
 */
package com.gardarix.yonder.feature.search.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.toLoadUiState
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.rv.FooterItemDecoration
import com.gardarix.yonder.feature.search.SearchLayoutIds
import com.gardarix.yonder.feature.search.SearchViewModel
import androidx.databinding.DataBindingUtil
import search.databinding.SearchResultBinding as FragmentSearchResultBinding
import com.gardarix.yonder.feature.search.result.uistate.SearchResultItemUiState
import search.ui.SearchResultAdapter
import com.gardarix.yonder.navigation.ActivityStarter
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SearchResultFragment : SearchResultFragmentBase(SearchLayoutIds.fragment_search_result) {
    @Inject
    lateinit var navigator: ActivityStarter

    private var binding: FragmentSearchResultBinding by autoCleared()

    /**
     * The owner lambda returns the parent fragment, so this instance is the one the parent and any
     * sibling that uses the same owner see, not one scoped to this fragment.
     */
    val searchViewModel: SearchViewModel by viewModels({ requireParentFragment() })
    private val searchResultViewModel: SearchResultViewModel by viewModels({ requireParentFragment() })

    /**
     * Created with the fragment rather than with its view, so it persists across view recreation
     * and is reattached to the new RecyclerView in onViewCreated.
     */
    private val adapter = SearchResultAdapter(::onClickSearchResult)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The non-null assertion throws if the inflated layout has no data-binding wrapper.
        binding =
            DataBindingUtil.bind<FragmentSearchResultBinding>(view)!!.apply {
                lifecycleOwner = viewLifecycleOwner
                setViewModel(searchResultViewModel)
            }

        with(binding.recyclerView) {
            // Runs on every adapter load-state change; the chosen state is pushed to the view
            // model and the count labels are refreshed from the current item count.
            this@SearchResultFragment.adapter.addLoadStateListener { loadState ->
                val mapUiState =
                    if (loadState.refresh is LoadState.Error) {
                        // Returns early, so on a refresh error the count labels keep their
                        // previous values.
                        searchResultViewModel.updateUiState(ViewState.CollapsedState.instance)
                        return@addLoadStateListener
                    } else if (loadState.refresh is LoadState.NotLoading &&
                        this@SearchResultFragment.adapter.getItemCount() == 0
                    ) {
                        // A finished refresh with zero items maps to ShownState rather than going
                        // through toLoadUiState.
                        ViewState.ShownState.instance
                    } else {
                        // When toLoadUiState gives null, HiddenState is used.
                        loadState.toLoadUiState() ?: ViewState.HiddenState.instance
                    }
                searchResultViewModel.updateUiState(mapUiState)

                binding.textViewResultCount.text = this@SearchResultFragment.adapter.getItemCount().toString()
                // The item count is passed twice: once to pick the plural form and once as the
                // format argument, for example 3 items yields the form for 3 filled with "3".
                binding.textViewResult.text =
                    resources.getQuantityString(
                        StringIds.search_result,
                        this@SearchResultFragment.adapter.getItemCount(),
                        this@SearchResultFragment.adapter.getItemCount(),
                    )
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Only changes in the refresh state pass distinctUntilChangedBy, but a new count
                // also re-emits the pair. The filter then keeps only finished refreshes, and
                // collectLatest drops a pending log when a newer pair arrives.
                combine(
                    this@SearchResultFragment.adapter.loadStateFlow.distinctUntilChangedBy { it.refresh },
                    searchResultViewModel.searchResultCount,
                ) { state, count -> Pair(state, count) }
                    .filter { it.first.refresh is LoadState.NotLoading }
                    .collectLatest { pair ->
                        val keyword: String = searchResultViewModel.searchWords.first().orEmpty()
                        // Only whether the count is positive is logged, so 0 becomes "false" and
                        // 12 becomes "true".
                        val result: Long = pair.second.resultCount
                        // The safe call skips logging when the fragment is no longer attached to a
                        // context.
                        this@SearchResultFragment.context?.logEvent {
                            event {
                                setName { "search_result" }
                                setParams {
                                    mapOf(
                                        "search_keyword" to keyword,
                                        "search_result" to (result > 0).toString(),
                                    )
                                }
                            }
                            // An empty receiver list is given here, unlike the click event, which
                            // names EventReceiverGroups.ga4AndWstatReceivers.
                            addReceivers { emptyList() }
                        }
                    }
            }

            // Attached after the listeners are registered on the adapter.
            this@with.adapter = this@SearchResultFragment.adapter

            addOnScrollListener(SearchResultScrollListener(this@SearchResultFragment))
            addItemDecoration(FooterItemDecoration())
        }

        binding.container.primaryButton.onThrottleClicked {
            searchResultViewModel.retry()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only Error changes the view state: an IOException collapses the view, and any other
            // throwable sets LoadingState.
            searchResultViewModel.searchResultState.collectLatest { state ->
                when (state) {
                    is DataResult.Loading -> { /* NO-OP */
                    }

                    is DataResult.Success -> { /* NO-OP */
                    }

                    is DataResult.Error ->
                        searchResultViewModel.updateUiState(
                            when (state.throwable) {
                                is IOException -> ViewState.CollapsedState.instance
                                else -> ViewState.LoadingState.instance
                            },
                        )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends while a stream is active, so collectLatest cancels the previous
            // submission when new paging data arrives.
            searchResultViewModel.searchResultPagingData.collectLatest { pagingData ->
                doOnSuccess(pagingData)
            }
        }
    }

    private suspend fun doOnSuccess(pagingData: PagingData<SearchResultItemUiState>) {
        binding.appBar.setExpanded(true)
        // Submitting empty data first clears the old results before the new stream is collected.
        adapter.submitData(PagingData.empty())
        adapter.submitData(pagingData)
    }

    private fun onClickSearchResult(searchResultItem: SearchResultItemUiState) {
        navigator.openTitleDetail(searchResultItem.titleId)

        viewLifecycleOwner.lifecycleScope.launch {
            // The keyword comes from SearchViewModel.searchWord, while the result event reads
            // SearchResultViewModel.searchWords.
            val keyword: String = searchViewModel.searchWord.first().orEmpty()

            requireContext().logEvent {
                event {
                    setName { "search_result_title_click" }
                    setParams {
                        mapOf(
                            "title_id" to searchResultItem.titleId.toString(),
                            "title_name" to searchResultItem.title,
                            "title_writer" to searchResultItem.writer.orEmpty(),
                            "search_keyword" to keyword,
                        )
                    }
                }
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }
        }
    }
}
