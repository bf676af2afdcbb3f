package com.gardarix.yonder.feature.library.download.title

/**
 * This is both the adapter item and the binding's viewModel, and titleId is its identity for
 * diffing.
 */
data class DownloadTitleUiState(
    val title: String,
    val titleId: Long,

    val episodeCount: Int,
    val expiredEpisodeCount: Int,
    val totalFileSize: Long,
    val thumbnail: String,
    val isExpiredTitle: Boolean,
    val editMode: DownloadTitleEditMode
) {
    // Click callback with the item and its adapter position; not part of equals/hashCode.
    var content: ((DownloadTitleUiState, Int) -> Unit)? = null
}
