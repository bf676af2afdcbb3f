/*
 * Collects the title, episode and reading-progress values of one viewer session into a single
 * record, and only mainGenre may be null.
 */
package com.gardarix.yonder.feature.viewer.uistate

import app.model.Genre

data class ViewerEventLogUiState(
    val titleId: Long,
    val titleName: String,
    val episodeId: Long,
    val episodeOrder: Int,
    val mainGenre: Genre?,
    val subGenres: List<Genre>,
    val author: String,
    val contentsLoadComplete: Boolean,
    val endViewShowing: Boolean,
    val readCompleted: Boolean,
    val isLastEpisode: Boolean,
)
