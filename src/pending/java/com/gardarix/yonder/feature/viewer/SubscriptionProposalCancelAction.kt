package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.viewmodel.SubscriptionProposal

/**
 * Cancelling is treated exactly like dismissing: a false result and false feedback.
 */
class SubscriptionProposalCancelAction(
    private val subscriptionProposal: SubscriptionProposal,
    private val activity: NovelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        subscriptionProposal.onResult(false)
        activity.logSubscriptionProposalFeedback(false)
    }
}
