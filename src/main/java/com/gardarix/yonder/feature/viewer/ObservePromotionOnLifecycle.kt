/*
 * Shows the viewer end view's promotion mission states as snackbars over the viewer root while the
 * lifecycle is active enough.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.view.ViewGroup
import com.gardarix.yonder.feature.common.view.CustomSnackBar

internal suspend fun LifecycleOwner.observePromotionOnLifecycle(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    // Collection stops when the lifecycle falls below minActiveState and restarts on return; plain
    // collect handles every state fully, and a null state shows nothing.
    lifecycle.repeatOnLifecycle(minActiveState) {
        // Each active mission status is shown as a snackbar over the viewer.
        activity.viewerEndViewViewModel.promotionMission.collect { uiState ->
            uiState?.let { CustomSnackBar.Factory.make(parent = activity.binding.root as ViewGroup, uiState = it).show() }
        }
    }
}
