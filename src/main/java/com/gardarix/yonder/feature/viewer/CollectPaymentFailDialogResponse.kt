/*
 * Passes each closeDialog event from the activity's payment view model to an
 * ActivityFinishCollector built around that activity.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectPaymentFailDialogResponse(owner: LifecycleOwner, minActiveState: Lifecycle.State, activity: NovelViewerActivity) {
    // Collection stops when the lifecycle drops below minActiveState, restarts on return, and this
    // call suspends until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        activity.paymentViewModel.closeDialog.collect(
            ActivityFinishCollector(
                activity
            )
        )
    }
}
