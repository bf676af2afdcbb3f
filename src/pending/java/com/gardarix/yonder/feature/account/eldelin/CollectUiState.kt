/*
 * Binds each emitted UI state to the fragment; a newer state cancels an unfinished bind.
 */
package com.gardarix.yonder.feature.account.eldelin

import kotlinx.coroutines.flow.collectLatest

private suspend fun collectUiState(
    fragment: EldeLinFragment
) {
    fragment.eldeLinViewModel.uiState.collectLatest {
        fragment.bindUiState(it)
    }
}
