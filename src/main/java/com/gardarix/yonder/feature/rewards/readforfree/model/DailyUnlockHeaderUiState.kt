/*
 * The header is either hidden or visible; when visible it defaults to genre All, an empty genre
 * list and a callback that does nothing.
 */
package com.gardarix.yonder.feature.rewards.readforfree.model

import feature.genre.GenreState

sealed class DailyUnlockHeaderUiState {
    data class Visible(
        val selected: GenreState = GenreState.All,
        val genreList: List<GenreState> = listOf(),
        val onGenreChanged: (GenreState) -> Unit = {},
    ) : DailyUnlockHeaderUiState()

    object Hidden : DailyUnlockHeaderUiState()
}
