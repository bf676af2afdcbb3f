/*
 * Maps each sort option to a LibraryDownloadAction instance. The when has no else branch, so every
 * option needs its own case to compile.
 */
package com.gardarix.yonder.feature.library.download.title

import com.gardarix.yonder.domain.usecase.library.download.LibraryDownloadAction

internal fun DownloadTitleSortTypeUiState.toDownloadSortType(): LibraryDownloadAction {
    return when (this) {
        DownloadTitleSortTypeUiState.LAST_DOWNLOAD -> LibraryDownloadAction.LibraryDownloadPaused.INSTANCE
        DownloadTitleSortTypeUiState.FILE_SIZE -> LibraryDownloadAction.LibraryDownloadRunning.INSTANCE
    }
}
