package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

/**
 * A function that initializes the parameters for the event when the viewer is loaded.
 *
 * @property uiState The state of the viewer's event log UI, containing information about the episode.
 */
class ViewerLoadEventParams(
    private val uiState: ViewerEventLogUiState,
) : () -> Map<String, Any> {
    /**
     * Returns the parameters for the event based on the provided UI state.
     *
     * @return A map containing the event parameters.
     */
    override fun invoke() = mapOf(
        "episode_id" to uiState.episodeId.toString(),
        "title_id" to uiState.titleId.toString(),
        "title_writer" to uiState.author,
        "genre_id" to uiState.mainGenre?.id.toString(),
        "subgenres_id_array" to uiState.subGenres.map { it.id },
        "episode_order" to uiState.episodeOrder,
    )
}
