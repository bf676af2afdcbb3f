package com.gardarix.yonder.feature.library.download.episode

/**
 * A reusable no-argument callback that passes its stored state to onItemClicked each time it is
 * invoked.
 */
internal class ItemClickHandler(
    private val onItemClicked: (DownloadEpisodeUiState) -> Unit,
    private val thisApply: DownloadEpisodeUiState
) : () -> Unit {

    override fun invoke() = onItemClicked(thisApply)
}
