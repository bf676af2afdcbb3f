/*
 * Passes the given view state straight to the fragment's binding.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.view.ViewState

internal fun TitleDetailFragment.bindViewState(viewState: ViewState) {
    binding.viewState = viewState
}
