package com.gardarix.yonder.feature.viewer.endview

/**
 * Observes end view screen data from [ViewerEndViewViewModel.endViewData].
 */
internal suspend fun ViewerEndViewFragment.observeEndViewData() {
    // Every emitted value is bound in order.
    viewModel.endViewData.collect { endViewData ->
        handleEndViewData(endViewData)
    }
}
