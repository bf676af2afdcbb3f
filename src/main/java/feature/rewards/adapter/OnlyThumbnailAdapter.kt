/*
 * Shows paged DailyUnlockUiState items as thumbnail rows through DailyUnlockViewHolder, with one
 * view type for all positions. Binding hands the item to the data binding. When the item is
 * present, a tap on the row reports its titleId through the item's own onClick.
 */
package feature.rewards.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.rewards.readforfree.holder.DailyUnlockViewHolder
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockUiState

internal class OnlyThumbnailAdapter : PagingDataAdapter<DailyUnlockUiState, RecyclerView.ViewHolder>(
    OnlyThumbnailDiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DailyUnlockViewHolder
        // getItem gives null for a placeholder. binding.item is then null, and the root keeps any
        // click listener from an earlier bind.
        val uiState = getItem(position) as DailyUnlockUiState?

        viewHolder.binding.also { binding ->
            binding.item = uiState
            uiState?.also {
                binding.root.setOnClickListener { _ -> it.onClick(it.titleId) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DailyUnlockViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutIds.layout_only_thumbnail_item_type
    }

    class OnlyThumbnailDiffCallback : DiffUtil.ItemCallback<DailyUnlockUiState>() {
        /**
         * Identity here is full equals, while content sameness compares only titleId. Two items
         * that differ in any other field are treated as a removal plus an insertion, not as a
         * change.
         */
        override fun areItemsTheSame(
            oldItem: DailyUnlockUiState,
            newItem: DailyUnlockUiState,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: DailyUnlockUiState,
            newItem: DailyUnlockUiState,
        ): Boolean {
            return oldItem.titleId == newItem.titleId
        }
    }
}
