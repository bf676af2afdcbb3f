package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent

/**
 * Checks the SNS login state; once logged in, opens the star-score dialog and logs
 * the `viewer_end_star_rate_click` event.
 */
internal fun ViewerEndViewFragment.observeSnsLogin() {
    // The block runs only once checkSnsLogin reports a logged-in user, so neither the dialog nor
    // the click event fires for a logged-out user.
    checkSnsLogin {
        // The dialog submits the score itself (StarScoreRatingDialog), reaching its error and
        // terms agreement dialogs on their paths.
        StarScoreRatingDialog().show(childFragmentManager, StarScoreRatingDialog::class.java.name)

        // The click is logged even if the dialog was not shown, as long as a context exists.
        context?.let {
            it.logSimpleEvent(
                eventName = "viewer_end_star_rate_click",
                receivers = EventReceiverGroups.ga4AndWstatReceivers,
                params = getLogParams(),
            )
        }
    }
}
