/*
 * Holds one selectable episode row, and onClick receives that row's id.
 */
package com.gardarix.yonder.feature.viewer.uistate

data class EpisodeUiState(
    val id: Long,
    val title: String,
    val isChecked: Boolean,
    val onClick: (episodeId: Long) -> Unit,
)
