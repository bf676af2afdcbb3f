/*
 * Ties title detail info collection to the view lifecycle, starting it at minActiveState and
 * cancelling it below that state.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun Fragment.repeatTitleDetailInfoUiState(
    minActiveState: Lifecycle.State,
    fragment: TitleDetailFragment,
) {
    // This suspends until the lifecycle is destroyed; the receiver supplies the lifecycle and the
    // fragment argument supplies the state.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectTitleDetailInfoUiState(fragment)
    }
}
