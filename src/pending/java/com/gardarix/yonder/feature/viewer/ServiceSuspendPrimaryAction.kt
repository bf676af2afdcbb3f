/*
 * Tells the payment view model that the service-suspend notice was confirmed.
 */
package com.gardarix.yonder.feature.viewer

class ServiceSuspendPrimaryAction(private val activity: NovelViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.paymentViewModel.onServiceSuspendConfirmed()
    }
}
