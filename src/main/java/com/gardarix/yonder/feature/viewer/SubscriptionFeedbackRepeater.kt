/*
 * Shows a dialog for each subscription proposal that the activity's subscription view model emits,
 * but only while the owner's lifecycle is at least minActiveState. The dismiss, accept and decline
 * handlers are each an action object built from the same proposal and activity.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.showCommonDialog
import kotlinx.coroutines.flow.collect

suspend fun repeatSubscriptionFeedback(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    // repeatOnLifecycle starts this block whenever the lifecycle reaches minActiveState and
    // cancels it when the lifecycle drops below. Collection restarts on each re-entry, and the
    // call suspends until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        with(activity) {
            subscriptionViewModel.feedbackEvents.collect { proposal ->
                showCommonDialog(
                    title = getString(StringResources.viewer_subscription_proposal_title),
                    description = proposal.message,
                    startButtonText = getString(StringResources.viewer_subscription_proposal_decline),
                    endButtonText = getString(StringResources.viewer_subscription_proposal_accept),
                    descriptionColor = ColorRes.T_01,
                    startButtonColor = ColorRes.T_05,
                    onDismissRequest = SubscriptionProposalDismissAction(proposal, activity),
                    onClickEndButton = SubscriptionProposalConfirmAction(proposal, activity),
                    onClickStartButton = SubscriptionProposalCancelAction(proposal, activity),
                )
                // Runs once per collected proposal, after showCommonDialog returns.
                logSubscriptionProposalShowing()
            }
        }
    }
}
