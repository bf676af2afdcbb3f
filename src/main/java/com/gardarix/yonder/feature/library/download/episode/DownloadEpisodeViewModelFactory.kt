/*
 * Builds the episode ViewModel for one titleId by delegating to the given Factory. create ignores
 * modelClass, so asking for any other class still returns that ViewModel.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DownloadEpisodeViewModelFactory(
    private val companion: DownloadEpisodeViewModel.Factory,
    private val titleId: Long
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        companion.create(titleId) as T
}
