/*
 * Runs collectErrorStates only while the fragment's view lifecycle is at least minActiveState,
 * restarting it on each return and cancelling it when the view drops below.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend inline fun TitleDetailFragment.launchErrorStates(
    minActiveState: Lifecycle.State,
    snackBarSharedFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectErrorStates(snackBarSharedFlow)
    }
}
