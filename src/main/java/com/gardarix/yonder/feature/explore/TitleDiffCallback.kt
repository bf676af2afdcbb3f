/*
 * Compares explore title UI states for list diffing: rows count as the same item when their title
 * ids match, and a matched row is redrawn only when the two states are not equal.
 */
package com.gardarix.yonder.feature.explore

import androidx.recyclerview.widget.DiffUtil
import app.explore3.ExploreTitleUiState

class TitleDiffCallback : DiffUtil.ItemCallback<ExploreTitleUiState>() {
    override fun areItemsTheSame(oldItem: ExploreTitleUiState, newItem: ExploreTitleUiState): Boolean {
        return oldItem.title.id == newItem.title.id
    }

    override fun areContentsTheSame(oldItem: ExploreTitleUiState, newItem: ExploreTitleUiState): Boolean {
        return oldItem == newItem
    }
}
