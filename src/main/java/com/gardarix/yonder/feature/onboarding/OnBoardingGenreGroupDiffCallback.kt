/*
 * Tells ListAdapter how to diff genre groups. Rows are matched by genreId and rebound only when
 * equals reports that the group's state changed.
 */
package com.gardarix.yonder.feature.onboarding

import androidx.recyclerview.widget.DiffUtil
import app.genre.GenreGroupUiState

class OnBoardingGenreGroupDiffCallback : DiffUtil.ItemCallback<GenreGroupUiState>() {
    override fun areItemsTheSame(
        oldItem: GenreGroupUiState,
        newItem: GenreGroupUiState,
    ): Boolean = oldItem.genreId == newItem.genreId

    override fun areContentsTheSame(
        oldItem: GenreGroupUiState,
        newItem: GenreGroupUiState,
    ): Boolean = oldItem == newItem
}
