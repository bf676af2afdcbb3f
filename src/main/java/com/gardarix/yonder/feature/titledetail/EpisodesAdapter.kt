/*
 * Binds paged EpisodeUiState items into data-bound rows. TitleDetailItemDiffCallback compares old
 * and new items, so paging updates rebind only the rows that changed.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState

/**
 * Paged rows of the title's episode list, each bound to an item_title_detail_list row; a tap goes to
 * [onItemClick] with the row's item.
 */
class EpisodesAdapter(private val onItemClick: (EpisodeUiState) -> Unit) :
    PagingDataAdapter<EpisodeUiState, DataBindingViewHolder<ViewDataBinding>>(TitleDetailItemDiffCallback()) {

    /**
     * Every row uses the same layout, so viewType is never consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> =
        DataBindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_title_detail_list, parent, false),
        )

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row is left
        // unbound.
        val item = getItem(position) ?: return
        // The listener is replaced on every bind, so a recycled row never reports the item it
        // showed before.
        holder.binding.root.setOnClickListener { onItemClick(item) }
        holder.binding.setVariable(73, item) // 73: the layouts' item variable
        // Applies the new item immediately instead of on the next frame, so a recycled row never
        // shows its old content while scrolling.
        holder.binding.executePendingBindings()
    }
}
