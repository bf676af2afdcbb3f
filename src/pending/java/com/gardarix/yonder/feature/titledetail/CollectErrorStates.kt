package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.flow.f1_2

internal suspend inline fun TitleDetailFragment.collectErrorStates(snackBarSharedFlow: f1_2<String>) {
    // Suspends while collecting; each error state goes to the collector together with
    // snackBarSharedFlow.
    titleDetailViewModel.errorStates.collect(TitleDetailSnackbarCollector(snackBarSharedFlow, this))
}
