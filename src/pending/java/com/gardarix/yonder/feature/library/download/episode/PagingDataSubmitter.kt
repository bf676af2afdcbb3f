/*
 * Passes the paging data from a successful DataResult to the fragment's adapter and ignores any
 * other result. Because submitData suspends, this must be called from a coroutine.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.paging.PagingData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow

private suspend fun DownloadEpisodeFragment.submitPagingData(result: DataResult<PagingData<DownloadEpisodeUiState>>) {
    if (result is DataResult.Success) {
        adapter.submitData(result.getDataOrThrow())
    }
}
