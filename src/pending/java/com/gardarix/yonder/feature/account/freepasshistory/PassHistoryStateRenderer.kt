/*
 * Renders the pass history screen's state by passing the given ViewState straight to the
 * fragment's binding.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import com.gardarix.yonder.feature.common.view.ViewState

internal suspend fun renderPassHistoryState(
    fragment: PelsaTroHistoryFragment,
    viewState: ViewState,
) {
    fragment.binding.setViewState(viewState)
}
