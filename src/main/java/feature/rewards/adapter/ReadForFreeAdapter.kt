/*
 * Shows paged RewardCountdownDealUiState items as countdown deal rows through
 * CountdownDealItemViewHolder. Binding passes the wrapped countdownDealUiState to the data
 * binding. For a loaded item, it also sets a click listener on the row. The diff callback uses
 * whole-object equality for identity and titleId equality for unchanged content.
 */
package feature.rewards.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.rewards.readforfree.holder.CountdownDealItemViewHolder
import com.gardarix.yonder.feature.rewards.readforfree.model.RewardCountdownDealUiState

internal class ReadForFreeAdapter : PagingDataAdapter<RewardCountdownDealUiState, RecyclerView.ViewHolder>(ReadForFreeDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CountdownDealItemViewHolder
        val countdownDeal = getItem(position)

        // For a placeholder position getItem returns null, so setUiState receives null and no new
        // listener is set.
        itemHolder.binding.setUiState(countdownDeal?.countdownDealUiState)
        countdownDeal?.also { deal ->
            // A tap hands the deal's title id to the ui state's click callback.
            itemHolder.binding.root.setOnClickListener { deal.onClick(deal.countdownDealUiState.countdownDealData.titleId) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CountdownDealItemViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutIds.layout_countdown_deal_item
    }

    class ReadForFreeDiffCallback : DiffUtil.ItemCallback<RewardCountdownDealUiState>() {
        /**
         * Items are the same only when equals holds, so a change in any compared field makes
         * DiffUtil remove the old row and insert a new one.
         */
        override fun areItemsTheSame(
            oldItem: RewardCountdownDealUiState,
            newItem: RewardCountdownDealUiState,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: RewardCountdownDealUiState,
            newItem: RewardCountdownDealUiState,
        ): Boolean {
            // The titleId is reached through the wrapper, then countdownDealUiState, then
            // countdownDealData.
            return oldItem.countdownDealUiState.countdownDealData.titleId == newItem.countdownDealUiState.countdownDealData.titleId
        }
    }
}
