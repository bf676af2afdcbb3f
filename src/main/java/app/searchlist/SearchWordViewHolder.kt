package app.searchlist

import androidx.recyclerview.widget.RecyclerView
import search.databinding.ItemSearchWordBinding

/** A row of the recent-search list; a tap reports the row's word to onWordClick. */
class SearchWordViewHolder(
    val binding: ItemSearchWordBinding,
    val onWordClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
