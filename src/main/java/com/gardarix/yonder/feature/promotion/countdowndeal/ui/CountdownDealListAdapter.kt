/*
 * Shows paged countdown deal items in a RecyclerView, inflating CountdownDealListItemBinding for
 * each row, pushing each item's UI state into the binding and forwarding row clicks to
 * onItemClick. The nested diff callback lets the paging adapter match rows by data id and redraw
 * only rows whose state changed.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.feature.promotion.countdowndeal.model.CountdownDealListItemDataUiState
import databinding.CountdownDealListItemBinding

class CountdownDealListAdapter(
    val onItemClick: (CountdownDealListItemDataUiState) -> Unit
) : PagingDataAdapter<CountdownDealListItemDataUiState, CountdownDealItemViewHolder>(CountdownDealDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountdownDealItemViewHolder {
        val binding = CountdownDealListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountdownDealItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountdownDealItemViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet; the null is still
        // passed to the binding, and a click on such a row does nothing.
        val item = getItem(position)
        val binding = holder.binding
        binding.setUiState(item)
        binding.root.setOnClickListener { item?.let(onItemClick) }
    }

    class CountdownDealDiffCallback : DiffUtil.ItemCallback<CountdownDealListItemDataUiState>() {
        override fun areItemsTheSame(oldItem: CountdownDealListItemDataUiState, newItem: CountdownDealListItemDataUiState): Boolean {
            return oldItem.data.id == newItem.data.id
        }

        override fun areContentsTheSame(oldItem: CountdownDealListItemDataUiState, newItem: CountdownDealListItemDataUiState): Boolean {
            return oldItem == newItem
        }
    }
}
