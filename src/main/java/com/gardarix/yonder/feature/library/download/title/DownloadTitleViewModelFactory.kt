/*
 * Builds the download title edit view model from a fixed sort state. create ignores modelClass and
 * casts factory.create(state) to whatever T is requested.
 */
package com.gardarix.yonder.feature.library.download.title

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DownloadTitleViewModelFactory(
    private val factory: DownloadTitleEditViewModel.DownloadTitleEditViewModelFactory,
    private val state: DownloadTitleSortTypeUiState
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(state) as T
    }
}
