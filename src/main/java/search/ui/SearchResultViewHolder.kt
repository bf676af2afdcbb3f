package search.ui

import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.search.result.uistate.SearchResultItemUiState
import search.databinding.ItemSearchResultBinding

/**
 * One search result row; the adapter binds the item and sets the click that calls onItemClick.
 */
class SearchResultViewHolder(
    val binding: ItemSearchResultBinding,
    val onItemClick: (SearchResultItemUiState) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
