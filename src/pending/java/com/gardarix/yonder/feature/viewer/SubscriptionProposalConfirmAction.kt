package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.viewmodel.SubscriptionProposal

/**
 * Accepting the proposal reports true to the waiting caller and logs the same choice.
 */
class SubscriptionProposalConfirmAction(
    private val subscriptionProposal: SubscriptionProposal,
    private val activity: NovelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        subscriptionProposal.onResult(true)
        activity.logSubscriptionProposalFeedback(true)
    }
}
