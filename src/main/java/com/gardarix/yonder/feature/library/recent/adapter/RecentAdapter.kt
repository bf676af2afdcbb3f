/*
 * Adapts a paged list of recent titles into rows, binding each RecentUiState to a shared item
 * layout and routing taps to the two constructor callbacks. onCreateViewHolder gives every holder
 * the callbacks. onBindViewHolder picks click targets by variant: Default rows split taps between
 * the common item and the progress container, while Edit rows take taps on the whole row and show
 * a selection mark. DiffCallback matches rows by titleId, so switching a title between variants
 * updates the row in place.
 */
package com.gardarix.yonder.feature.library.recent.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.library.binding.RecentItemBinding
import com.gardarix.yonder.feature.library.LibraryLayouts
import com.gardarix.yonder.feature.library.recent.model.RecentUiState
import viewholder.RecentViewHolder

internal class RecentAdapter(
    private val onItemClick: (position: Int) -> Unit,
    private val onClickContinue: (position: Int) -> Unit = {},
) : PagingDataAdapter<RecentUiState, RecentViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val recentViewHolder = holder
        // A null item, such as a paging placeholder, returns early, so the row gets no new data or
        // listeners from this call.
        val recentData = getItem(position) ?: return
        recentViewHolder.binding.setRecentItem(recentData)

        // Clicks are forwarded through the view holder's callbacks.
        when (recentData) {
            is RecentUiState.Default -> {
                // Listeners read bindingAdapterPosition when tapped rather than capturing the
                // bind-time position, so a row that moved since binding reports where it is now.
                recentViewHolder.binding.commonItem.root.setOnClickListener {
                    recentViewHolder.onClickContinue(recentViewHolder.bindingAdapterPosition)
                }

                recentViewHolder.binding.progressContainer.setOnClickListener {
                    recentViewHolder.onItemClick(recentViewHolder.bindingAdapterPosition)
                }
            }

            is RecentUiState.Edit -> {
                // The predicate is evaluated once per bind with this row's own titleId, so the
                // mark changes only when the row is rebound.
                recentViewHolder.binding.checkImage.isActivated = recentData.isSelected(recentData.titleId)

                recentViewHolder.binding.root.setOnClickListener {
                    recentViewHolder.onItemClick(recentViewHolder.bindingAdapterPosition)
                }
            }
        }
        // Applies the new bindings at once, so the row shows its data before it is measured and
        // drawn rather than on a later frame.
        recentViewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder = RecentViewHolder(
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LibraryLayouts.item_recent,
            parent,
            false,
        ),
        onItemClick = onItemClick,
        onClickContinue = onClickContinue,
    )

    // For Edit items, areContentsTheSame also compares the isSelected function instance, so
    // supplying a new predicate marks every Edit row as changed.
    class DiffCallback : DiffUtil.ItemCallback<RecentUiState>() {
        override fun areItemsTheSame(
            oldItem: RecentUiState,
            newItem: RecentUiState,
        ): Boolean = oldItem.titleId == newItem.titleId

        override fun areContentsTheSame(
            oldItem: RecentUiState,
            newItem: RecentUiState,
        ): Boolean = oldItem == newItem
    }
}
