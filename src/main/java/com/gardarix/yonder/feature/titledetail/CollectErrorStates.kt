package com.gardarix.yonder.feature.titledetail

import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend inline fun TitleDetailFragment.collectErrorStates(snackBarSharedFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>) {
    // Suspends while collecting; each subscription change goes to the collector together with
    // snackBarSharedFlow.
    titleDetailViewModel.subscriptionChanged.collect(TitleDetailSnackbarCollector(snackBarSharedFlow, this))
}
