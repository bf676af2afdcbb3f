package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.library.binding.RecentItemBinding

/**
 * A row of the recently read list; the adapter wires its views to the two callbacks with the row's
 * current position.
 */
class RecentViewHolder(
    val binding: RecentItemBinding,
    val onItemClick: (position: Int) -> Unit,
    val onClickContinue: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
