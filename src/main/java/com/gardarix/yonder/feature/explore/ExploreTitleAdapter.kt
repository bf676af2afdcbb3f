/*
 * Shows paged explore titles. Each row is inflated from the shared title item layout and bound
 * through ExploreTitleViewHolder, which passes the tapped item to onTitleClick. TitleDiffCallback
 * limits paging updates to the rows that changed.
 */
package com.gardarix.yonder.feature.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import explore.databinding.TitleItemBinding as ExploreTitleItemBinding
import app.explore3.ExploreTitleUiState

class ExploreTitleAdapter(
    val onTitleClick: (ExploreTitleUiState) -> Unit,
) : PagingDataAdapter<ExploreTitleUiState, RecyclerView.ViewHolder>(TitleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ExploreTitleItemBinding>(inflater, ExploreLayoutIds.explore_title_item, parent, false)
        return ExploreTitleViewHolder(
            binding = binding,
            onClickTitle = onTitleClick,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExploreTitleViewHolder -> {
                val item = getItem(position)
                // getItem returns null for a placeholder slot that is not loaded yet; such a row
                // stays unbound until its page arrives and the adapter binds it again.
                if (item != null) holder.bind(item)
            }
        }
    }
}
