/*
 * Binds one ranking row: the whole UI state becomes the layout's view data, while a tap passes
 * only its title to onClickTitle.
 */
package com.gardarix.yonder.feature.explore

import androidx.recyclerview.widget.RecyclerView
import explore.databinding.TitleItemBinding as ExploreTitleItemBinding
import app.model.Title
import app.explore3.ExploreTitleUiState

class RankingTitleViewHolder(
    val binding: ExploreTitleItemBinding,
    val onClickTitle: (Title) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ExploreTitleUiState) {
        binding.setViewData(item)
        binding.root.setOnClickListener { onClickTitle(item.title) }
    }

    companion object
}
