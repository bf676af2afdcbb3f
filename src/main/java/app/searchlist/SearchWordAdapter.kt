/*
 * Shows a list of SearchWord items through ListAdapter, which compares each submitted list with
 * SearchWordDiffCallback on a background thread before updating rows. Each row is inflated from
 * item_search_word and gets its item through data binding. Tapping a row passes that item's
 * keyword to onWordClick.
 */
package app.searchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.gardarix.yonder.feature.search.SearchLayoutIds
import search.databinding.ItemSearchWordBinding

/**
 * [ListAdapter] for binding search word items.
 *
 * @property onWordClick callback running when a search word is clicked.
 */
class SearchWordAdapter(
    val onWordClick: ((String) -> Unit),
) : ListAdapter<SearchWord, SearchWordViewHolder>(SearchWordDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SearchWordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemSearchWordBinding>(
            inflater,
            SearchLayoutIds.item_search_word,
            parent,
            false
        )

        return SearchWordViewHolder(binding, onWordClick)
    }

    override fun onBindViewHolder(
        holder: SearchWordViewHolder,
        position: Int,
    ) {
        val item = getItem(position)

        holder.binding.item = item
        // The listener captures the bound item rather than the position, so a tap reports the word
        // this row shows.
        holder.binding.root.setOnClickListener {
            onWordClick(item.keyword)
        }
    }

    /**
     * Class provides [DiffUtil.ItemCallback] for search words in the list.
     */
    class SearchWordDiffCallback : DiffUtil.ItemCallback<SearchWord>() {
        /**
         * Both checks use equality alone, so a changed word is handled as a removal plus an
         * insertion, not as an in-place update.
         */
        override fun areItemsTheSame(oldItem: SearchWord, newItem: SearchWord): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: SearchWord, newItem: SearchWord): Boolean = oldItem == newItem
    }
}
