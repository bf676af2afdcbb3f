package com.gardarix.yonder.feature.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Each closed payment-failure dialog is handled by ActivityFinishCollector, re-subscribed whenever
 * the owner re-enters the state.
 */
private suspend fun collectPaymentFailDialogResponse(owner: FragmentActivity, minActiveState: Lifecycle.State, activity: NovelViewerActivity) {
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        activity.paymentViewModel.dialogCloseEvents.collect(
            ActivityFinishCollector(
                activity = activity
            )
        )
    }
}
