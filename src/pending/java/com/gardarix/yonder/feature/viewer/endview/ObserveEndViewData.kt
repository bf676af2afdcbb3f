package com.gardarix.yonder.feature.viewer.endview

import flowutil.collectEach

/**
 * Observes end view screen data from [ViewerEndViewViewModel.endViewData].
 */
internal suspend fun ViewerEndViewFragment.observeEndViewData() {
    // Every emitted value is bound in order.
    viewModel.endViewData.collectEach { endViewData ->
        bindEndViewData(endViewData)
    }
}
