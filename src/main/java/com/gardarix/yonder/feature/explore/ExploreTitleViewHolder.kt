/*
 * Binds one explore title row: bind sets the item as the layout's view data and installs a click
 * listener that hands that same item to onClickTitle.
 */
package com.gardarix.yonder.feature.explore

import androidx.recyclerview.widget.RecyclerView
import explore.databinding.TitleItemBinding as ExploreTitleItemBinding
import app.explore3.ExploreTitleUiState

class ExploreTitleViewHolder(
    val binding: ExploreTitleItemBinding,
    val onClickTitle: (ExploreTitleUiState) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ExploreTitleUiState) {
        binding.setViewData(item)
        binding.root.setOnClickListener { onClickTitle(item) }
    }

    companion object
}
