/*
 * Shows ranking titles from a submitted list, using the same title row layout as the explore list
 * but with its rating view made visible. Rows are bound by RankingTitleViewHolder, and a click
 * reports the row's Title rather than its whole UI state.
 */
package com.gardarix.yonder.feature.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import explore.databinding.TitleItemBinding as ExploreTitleItemBinding
import app.model.Title
import app.explore3.ExploreTitleUiState

class RankingTitleAdapter(
    val onTitleClick: (Title) -> Unit,
) : ListAdapter<ExploreTitleUiState, RecyclerView.ViewHolder>(TitleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ExploreTitleItemBinding>(inflater, ExploreLayoutIds.explore_title_item, parent, false)
        // Visibility is set once, when the holder is created, so recycled holders keep the rating
        // view shown; the ?. call does nothing when the binding has no rating view.
        binding.ratingView?.visibility = View.VISIBLE
        return RankingTitleViewHolder(
            binding = binding,
            onClickTitle = onTitleClick,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankingTitleViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
            }
        }
    }
}
