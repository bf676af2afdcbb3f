/*
 * Binds ranking items to state layouts and routes taps through CompositeClickListener with adapter
 * type 0. That listener casts back to this adapter and calls onItemClick with the item and its
 * position as a one-based string. Diffing matches rows by the ranking data's titleId.
 */
package com.gardarix.yonder.feature.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.uistate.BenefitState
import app.home.databinding.StateBindingBase as StateBinding
import app.home.uistate.HomeRankingUiState as RankingUiState

class RankingAdapter(
    val onItemClick: (View, BenefitState, String) -> Unit,
) : ListAdapter<RankingUiState, RankingAdapter.RankingViewHolder>(RankingDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RankingViewHolder {
        val binding = StateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return RankingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RankingViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.binding.state = item
        // A new listener is made on each bind so it holds this item and position; type 0 selects
        // the ranking branch, and position 2 is reported as "3".
        holder.binding.root.setOnClickListener(
            CompositeClickListener(this, item, position, 0),
        )
    }

    /**
     * Holds the binding so onBindViewHolder can set its state and the root's click listener.
     */
    class RankingViewHolder(val binding: StateBinding) : RecyclerView.ViewHolder(binding.root)

    class RankingDiffCallback : DiffUtil.ItemCallback<RankingUiState>() {
        /**
         * Rows with equal titleId are treated as one item; areContentsTheSame compares with equals
         * to decide whether to rebind.
         */
        override fun areItemsTheSame(
            oldItem: RankingUiState,
            newItem: RankingUiState,
        ): Boolean = oldItem.rankingData.titleId == newItem.rankingData.titleId

        override fun areContentsTheSame(
            oldItem: RankingUiState,
            newItem: RankingUiState,
        ): Boolean = oldItem == newItem
    }
}
