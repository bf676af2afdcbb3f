/*
 * Feeds every non-null snack bar from the shared flow to SnackbarDismissCollector, suspending
 * until cancelled because a shared flow never completes.
 */
package com.gardarix.yonder.feature.titledetail

import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeSnackBarDismissals(
    snackBarSharedFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>,
) {
    snackBarSharedFlow
        .filterNotNull()
        .collect(SnackbarDismissCollector)
}
