package com.gardarix.yonder.feature.common.event

// Default no-op callback used by showSubscriptionPromotionDialog.
object ShowSubscriptionPromotionDialogCallback : () -> Unit {
    /**
     * Returns Unit and does nothing, so callers can always invoke it.
     */
    override fun invoke() = Unit
}
