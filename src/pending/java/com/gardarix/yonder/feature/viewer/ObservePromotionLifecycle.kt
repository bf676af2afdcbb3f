/*
 * Whenever the owner reaches the given state, shows the promotion mission status in a snackbar
 * over the activity container, then marks the mission as displayed.
 */
package com.gardarix.yonder.feature.viewer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.view.CustomSnackBar
import kotlinx.coroutines.flow.first

internal suspend fun LifecycleOwner.observePromotionLifecycle(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        // Takes only the first emission, so each run shows one status and then ends instead of
        // tracking later changes.
        val status = activity.viewerEndViewViewModel.promotionMissionStatus.first()

        CustomSnackBar.Factory
            .make(
                root = activity.binding.container as ViewGroup,
                promotionMissionStatus = status,
            ).show()

        activity.viewerEndViewViewModel.setPromotionMissionDisplayed()
    }
}
