/*
 * Shows benefit items as badge thumbnails and sends taps through ThumbnailClickListener to
 * onItemClick with the item and a one-based position string. Each row is inflated from a layout id
 * through DataBindingUtil, and its badgeState is set on every bind. ListAdapter diffs submitted
 * lists with ThumbnailDiffCallback, keyed on titleId.
 */
package com.gardarix.yonder.feature.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.databinding.BadgeImageBinding
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

class ThumbnailAdapter(
    val onItemClick: (View, BenefitState, String) -> Unit,
) : ListAdapter<BenefitState, DataBindingViewHolder<BadgeImageBinding>>(ThumbnailDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<BadgeImageBinding> {
        // The type argument has to be the binding class generated for this layout id, since
        // DataBindingUtil returns that binding.
        val binding = DataBindingUtil.inflate<BadgeImageBinding>(
            LayoutInflater.from(parent.context), LayoutIds.layout_only_thumbnail_item_type,
            parent,
            false,
        )
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<BadgeImageBinding>,
        position: Int,
    ) {
        val item = getItem(position)
        holder.binding.badgeState = item
        // A fresh listener is made on each bind so it carries this bind's item and position;
        // position 0 reaches onItemClick as "1".
        holder.binding.root.setOnClickListener(
            ThumbnailClickListener(this, item, position),
        )
    }

    class ThumbnailDiffCallback : DiffUtil.ItemCallback<BenefitState>() {

        /**
         * Items are identified by titleId alone: two benefits with the same title id are
         * treated as the same item, which can make DiffUtil animate one as a change of the other.
         */
        override fun areItemsTheSame(
            oldItem: BenefitState,
            newItem: BenefitState,
        ): Boolean = oldItem.titleId == newItem.titleId

        /**
         * Contents are compared with equals, so a change to any field rebinds the row even when
         * its titleId stays the same.
         */
        override fun areContentsTheSame(
            oldItem: BenefitState,
            newItem: BenefitState,
        ): Boolean = oldItem == newItem
    }
}
