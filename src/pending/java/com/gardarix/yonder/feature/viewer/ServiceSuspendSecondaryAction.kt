/*
 * Tells the payment view model that the service-suspend notice was confirmed, making the same call
 * as the primary action.
 */
package com.gardarix.yonder.feature.viewer

class ServiceSuspendSecondaryAction(private val activity: NovelViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.paymentViewModel.onServiceSuspendConfirmed()
    }
}
