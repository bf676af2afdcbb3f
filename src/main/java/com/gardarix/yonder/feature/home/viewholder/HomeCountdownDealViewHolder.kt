/*
 * Shows a horizontal row of countdown deal cards in the home list. The outer holder sets the row's
 * spacing and attaches a nested ListAdapter. That adapter inflates one data-bound layout per deal,
 * binds its CountdownDealUiState and puts a CompositeClickListener on the card root. The adapter's
 * click lambda passes the item's titleId to the caller's onClickItem callback and then logs the
 * click with componentOrder, which is set from outside. A DiffUtil callback lets submitList rebind
 * only the cards that changed.
 */
package com.gardarix.yonder.feature.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.databinding.HomeComponentContainerBinding
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.databinding.DealCountdownBindingBase
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.home.HomeDimen
import com.gardarix.yonder.feature.home.adapter.CompositeClickListener
import com.gardarix.yonder.feature.home.logItemClick

internal class HomeCountdownDealViewHolder(
    val binding: HomeComponentContainerBinding,
    onClickItem: (Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * onClickItem receives the item's titleId, which may be null, and runs before the
     * click is logged.
     */
    val adapter = HomeCountdownDealAdapter { view, onlyThumbnailItemTypeModel, position ->
        onClickItem(onlyThumbnailItemTypeModel.titleId)
        // The click is logged with no entity id, and its index is the position value the lambda
        // receives.
        view.logItemClick(
            item = onlyThumbnailItemTypeModel,
            entityId = null,
            index = position,
            componentOrder = componentOrder
        )
    }

    /**
     * Stays null until the owner assigns it, and is read again each time a click is logged.
     */
    var componentOrder: String? = null

    init {
        val spacingDecoration = LinearSpacingDecoration(
            context = binding.root.context,
            orientation = 0,
            leftPaddingSpacingResId = DimenRes.home_component_right_left_margin,
            innerSpacingResId = HomeDimen.home_component_item_right_margin,
            rightPaddingSpacingResId = DimenRes.home_component_right_left_margin,
        )
        binding.componentRecyclerView.addItemDecoration(spacingDecoration)
        binding.componentRecyclerView.adapter = adapter
    }

    /**
     * ListAdapter diffs each submitted list against the previous one on a background thread, using
     * CountdownDealDiffCallback.
     */
    class HomeCountdownDealAdapter(
        val onItemClick: (view: View, countdownDeal: BenefitState, index: String) -> Unit
    ) :
        ListAdapter<CountdownDealUiState, RecyclerView.ViewHolder>(
            CountdownDealDiffCallback()
        ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<DealCountdownBindingBase>(
                LayoutInflater.from(parent.context), LayoutIds.layout_countdown_deal_item,
                parent,
                false
            )

            return CountdownDealItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only CountdownDealItemViewHolder
            // instances.
            val dealHolder = (holder as CountdownDealItemViewHolder)
            val uiState = getItem(position)
            dealHolder.binding.setUiState(uiState)
            // The listener is replaced on every bind, so it carries this bind's item and position
            // rather than those of an earlier item recycled into the holder.
            dealHolder.binding.root.setOnClickListener(
                CompositeClickListener(
                    this,
                    uiState,
                    position,
                    1
                )
            )
        }
    }

    class CountdownDealItemViewHolder(val binding: DealCountdownBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    class CountdownDealDiffCallback : DiffUtil.ItemCallback<CountdownDealUiState>() {
        /**
         * Any difference in countdownDealData under == causes the card to be rebound.
         */
        override fun areContentsTheSame(
            oldItem: CountdownDealUiState,
            newItem: CountdownDealUiState
        ): Boolean = oldItem.countdownDealData == newItem.countdownDealData


        /**
         * Deals with the same titleId count as the same item, so they are tracked across moves and
         * updated in place.
         */
        override fun areItemsTheSame(
            oldItem: CountdownDealUiState,
            newItem: CountdownDealUiState
        ): Boolean = oldItem.countdownDealData.titleId == newItem.countdownDealData.titleId
    }

    companion object {
        const val viewType = 0
    }
}
