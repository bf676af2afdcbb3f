/*
 * Wraps a RecentItemBinding as a RecyclerView row and carries two callbacks that each receive a
 * container index.
 */
package app.clickable

import androidx.recyclerview.widget.RecyclerView
import app.library.binding.RecentItemBinding

class ClickableViewHolder(
    val binding: RecentItemBinding,
    val onClickItem: (containerIndex: Int) -> Unit,
    val onClickContinue: (containerIndex: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
