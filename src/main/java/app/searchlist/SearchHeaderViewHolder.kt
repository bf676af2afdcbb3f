package app.searchlist

import androidx.recyclerview.widget.RecyclerView
import search.databinding.ItemSearchWordHeaderBinding

/** The header row of the recent-search list; its button calls onRetryClick. */
class SearchHeaderViewHolder(
    val binding: ItemSearchWordHeaderBinding,
    val onRetryClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root)
