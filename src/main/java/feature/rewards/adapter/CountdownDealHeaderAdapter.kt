/*
 * Binds the countdown deal header rows from MoreButtonUiState items, using one view type and a
 * CountdownDealHeaderViewHolder at every position.
 */
package feature.rewards.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import com.gardarix.yonder.feature.rewards.RewardsLayout
import com.gardarix.yonder.feature.rewards.readforfree.holder.CountdownDealHeaderViewHolder
import com.gardarix.yonder.feature.rewards.readforfree.model.MoreButtonUiState

internal class CountdownDealHeaderAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DiffItemCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CountdownDealHeaderViewHolder
        // Every item must be a MoreButtonUiState, since any other type throws on this cast.
        val uiState = getItem(position) as MoreButtonUiState

        // States other than Visible skip setItem, so a recycled holder keeps the item it last
        // showed.
        if (uiState is MoreButtonUiState.Visible) {
            viewHolder.binding.setItem(uiState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CountdownDealHeaderViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return RewardsLayout.item_countdown_deal_header
    }
}
