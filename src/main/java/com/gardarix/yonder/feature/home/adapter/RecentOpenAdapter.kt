package com.gardarix.yonder.feature.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.gardarix.yonder.feature.common.extension.setReferencedViewsClickListener
import app.home.databinding.RecentOpenItemBindingBase as RecentOpenItemBinding
import app.home.uistate.HomeRecentOpenUiState as RecentOpenState

/**
 * Thumbnail taps go to onItemClick, and taps on the views referenced by the title container go to
 * onItemLongClick with the episode to continue from.
 */
class RecentOpenAdapter(
    val onItemClick: (View, RecentOpenState) -> Unit,
    val onItemLongClick: (View, RecentOpenState, Long) -> Unit,
) : ListAdapter<RecentOpenState, HomeSectionViewHolder>(RecentOpenDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HomeSectionViewHolder {
        val binding = RecentOpenItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return HomeSectionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: HomeSectionViewHolder,
        position: Int,
    ) {
        // The null check skips binding for a null entry, leaving the holder with whatever it last
        // showed.
        getItem(position)?.let { item ->
            holder.binding.item = item
            holder.binding.thumbnail.setOnClickListener { view ->
                onItemClick(view, item)
            }
            // The listener goes on each referenced view of the container rather than the container
            // itself.
            holder.binding.clickGroup.setReferencedViewsClickListener(HomeRecentOpenClickAction(item, this))
        }
    }

    class RecentOpenDiffCallback : DiffUtil.ItemCallback<RecentOpenState>() {
        /**
         * Matching by homeRecentTitle id keeps a row's identity when its other fields change.
         */
        override fun areItemsTheSame(
            oldItem: RecentOpenState,
            newItem: RecentOpenState,
        ): Boolean = oldItem.homeRecentTitle.id == newItem.homeRecentTitle.id

        override fun areContentsTheSame(
            oldItem: RecentOpenState,
            newItem: RecentOpenState,
        ): Boolean = oldItem == newItem
    }
}
