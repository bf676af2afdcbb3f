/*
 * Declines the subscription proposal, then logs negative feedback in a coroutine on the activity's
 * lifecycle scope.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.gardarix.yonder.feature.viewer.viewmodel.SubscriptionProposal

class SubscriptionProposalCancelAction(
    private val subscriptionProposal: SubscriptionProposal,
    private val activity: NovelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        // The result is delivered at once; the logging coroutine runs later and stops if the
        // lifecycle scope is cancelled first.
        subscriptionProposal.onResult(false)
        activity.lifecycleScope.launch { activity.logSubscriptionProposalFeedback(false) }
    }
}
