/*
 * Shows the stored search words in one RecyclerView, with a header row above the word rows, and
 * takes its UI state from a view model it shares with its parent fragment. Tapping a word pushes
 * it into the shared search state, clears edit-text focus, stores the word again and logs a click
 * event. The header's button opens a confirm dialog that deletes every stored word. UI state is
 * collected only while the view is at least STARTED.
 */
package com.gardarix.yonder.feature.search.word

import app.searchlist.SearchWordAdapter
import app.searchlist.SearchHeaderAdapter as SearchWordHeaderAdapter
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.search.SearchLayoutIds
import com.gardarix.yonder.feature.search.SearchViewModel
import androidx.databinding.DataBindingUtil
import search.databinding.SearchRecentBinding as FragmentSearchWordBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchWordFragment : SearchWordFragmentBase(SearchLayoutIds.fragment_search_word) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view the base class already inflated; the !! throws if that layout has no
        // data binding.
        binding = DataBindingUtil.bind<FragmentSearchWordBinding>(view)!!
        with(binding.recyclerView) {
            adapter = concatAdapter
            itemAnimator = null
            addOnScrollListener(SearchWordScrollListener(this@SearchWordFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on STOP and restarted on START, so state is never delivered
            // to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchWordViewModel.searchWordUiState.collect(SearchWordCollector<Any?>(this@SearchWordFragment))
            }
        }
    }

    private fun onClickDelete() {
        searchViewModel.updateEditTextFocus(hasFocus = false)
        // A detached fragment has no context, so the tap does nothing; the cast throws if the
        // context is not a ContextWrapper.
        context?.let {
            val message = getString(StringResources.search_word_delete_message)
            (it as ContextWrapper).showChooserDialog(message, endButtonColor = ColorRes.T_06, onClickEndButton = {
                searchWordViewModel.deleteAllSearchWords()
            })
        }
    }

    private fun onClickSearchWord(searchWord: String) {
        searchViewModel.updateSearchWord(newSearchWord = searchWord)
        searchViewModel.updateEditTextFocus(hasFocus = false)
        searchWordViewModel.insertSearchWord(searchWord = searchWord)
        requireContext().logEvent {
            event {
                setName { "recent_search_keyword_click" }
                setParams { mapOf("search_keyword" to searchWord) }
            }
            addReceivers {
                EventReceiverGroups.ga4AndWstatReceivers
            }
        }
    }

    var binding: FragmentSearchWordBinding by autoCleared()

    /**
     * Both view models are scoped to the parent fragment, so they are shared with it;
     * requireParentFragment throws when there is no parent.
     */
    val searchViewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val searchWordViewModel: SearchWordViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The header's retry callback is wired to the delete-all dialog, not to a retry.
     */
    private val headerAdapter = SearchWordHeaderAdapter(
        onRetryClick = ::onClickDelete,
    )

    val itemAdapter = SearchWordAdapter(
        onWordClick = ::onClickSearchWord,
    )

    /**
     * Header rows come before word rows because of the adapter order here.
     */
    private val concatAdapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT, headerAdapter, itemAdapter)
}
