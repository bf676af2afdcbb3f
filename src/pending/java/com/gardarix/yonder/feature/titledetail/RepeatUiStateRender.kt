/*
 * Ties UI state rendering to the view lifecycle, restarting collection each time the lifecycle
 * reaches minActiveState again.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun Fragment.repeatUiStateRender(
    minActiveState: Lifecycle.State,
    fragment: TitleDetailFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectUiStateRender(fragment)
    }
}
