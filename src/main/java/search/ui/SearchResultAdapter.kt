/*
 * Binds paged search results into rows and reports taps on a loaded row to the caller's lambda.
 * Rows are diffed by titleId, so an item whose other fields change is rebound in place rather than
 * replaced.
 */
package search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.feature.search.R
import search.databinding.ItemSearchResultBinding
import com.gardarix.yonder.feature.search.result.uistate.SearchResultItemUiState

class SearchResultAdapter(
    private val onItemClick: (SearchResultItemUiState) -> Unit
) : PagingDataAdapter<SearchResultItemUiState, SearchResultViewHolder>(
    SearchDiffCallback()
) {

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not yet loaded; that branch clears the
        // bound item and click listener so a recycled view keeps nothing from its previous row.
        getItem(position)?.let { item ->
            holder.binding.item = item
            holder.binding.root.setOnClickListener {
                onItemClick(item)
            }
            // The same highlight list goes to both the title and the subtitle.
            holder.binding.highlightTitle.setHighlightTextList(item.highlightText)
            holder.binding.highlightSubtitle.setHighlightTextList(item.highlightText)
        } ?: run {
            holder.binding.item = null
            holder.binding.root.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemSearchResultBinding>(
            inflater,
            R.layout.item_search_result,
            parent,
            false
        )
        return SearchResultViewHolder(binding, onItemClick)
    }

    class SearchDiffCallback : DiffUtil.ItemCallback<SearchResultItemUiState>() {

        override fun areItemsTheSame(
            oldItem: SearchResultItemUiState,
            newItem: SearchResultItemUiState
        ) = oldItem.titleId == newItem.titleId

        /**
         * Compared with equals, so any field change triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: SearchResultItemUiState,
            newItem: SearchResultItemUiState
        ) = oldItem == newItem
    }
}
