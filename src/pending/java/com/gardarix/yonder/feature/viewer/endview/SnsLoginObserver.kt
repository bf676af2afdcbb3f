package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.utils.showStarScoreDialog
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Checks the SNS login state; once logged in, opens the star-score dialog and logs
 * the `viewer_end_star_rate_click` event.
 */
internal fun ViewerEndViewFragment.observeSnsLogin() {
    // The block runs only once checkSnsLogin reports a logged-in user, so neither the dialog nor
    // the click event fires for a logged-out user.
    checkSnsLogin {
        context?.let {
            // The cast assumes a Hilt fragment context wrapper and throws ClassCastException on
            // any other context.
            showStarScoreDialog(
                it as ViewComponentManager.FragmentContextWrapper,
                StarScoreListener(this@observeSnsLogin),
            )
        }

        // The click is logged even if the dialog was not shown, as long as a context exists.
        context?.let {
            logSimpleEvent(
                it,
                eventAction = "viewer_end_star_rate_click",
                eventLabelAndReceivers = EventReceiverGroups.ga4AndWstatReceivers,
                eventParams = eventParams(),
            )
        }
    }
}
