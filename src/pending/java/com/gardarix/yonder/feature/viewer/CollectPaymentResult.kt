package com.gardarix.yonder.feature.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Payment results are collected only while the owner is at least in the given state, and
 * collection restarts on re-entry.
 */
private suspend fun collectPaymentResult(owner: FragmentActivity, minActiveState: Lifecycle.State, activity: NovelViewerActivity) {
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        activity.paymentViewModel.paymentResultEvents.collect(
            PaymentResultCollector(
                activity = activity
            )
        )
    }
}
