/*
 * Passes one PagingData snapshot of pass history entries to the adapter held by the fragment.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.paging.PagingData
import pelsatro.PelsaTroHistoryUiState

internal suspend fun submitPassHistoryPages(
    fragment: PelsaTroHistoryFragment,
    pagingData: PagingData<PelsaTroHistoryUiState>,
) {
    // The adapter is read through value on every call.
    fragment.pelsaTroHistoryAdapter.value.submitData(pagingData)
}
