/*
 * Routes each daily unlock event: a title detail event opens that title, an error goes to the
 * sign-up error handler, and a dismissal deep-links to the countdown deal details screen and logs
 * a see-more event.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import com.gardarix.yonder.R
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.utils.buildYonderUri
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockEvent
import com.gardarix.yonder.navigation.ActivityStarter

/**
 * Handles the different [DailyUnlockEvent]s.
 */
internal fun ReadForFreeFragment.handleDailyUnlockEvent(event: DailyUnlockEvent) = when (event) {
    is DailyUnlockEvent.NavigateTitleDetail -> {
        (activityNavigation as ActivityStarter).openTitleDetail(titleId = event.titleId)
    }

    is DailyUnlockEvent.OnError -> handleSignUpError(throwable = event.throwable)

    is DailyUnlockEvent.Dismiss -> {
        // The cast throws ClassCastException unless activityNavigation is an ActivityStarter, and
        // its context supplies both strings and the deep link.
        val activityStarter = activityNavigation as ActivityStarter
        val host = activityStarter.context.getString(R.string.scheme_host_countdowndeal)

        activityStarter.context.handleDeepLink(
            deepLink = activityStarter.context.buildYonderUri(
                host,
                activityStarter.context.getString(R.string.scheme_path_details),
            ),
            clearTop = true,
        )

        // Uses the fragment's nullable context, so the log is skipped when it is null.
        context?.logEvent(event = CountdownDealSeeMoreLogger)
    }
}
