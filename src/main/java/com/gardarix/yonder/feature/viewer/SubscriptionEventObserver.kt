/*
 * Maps each ViewerAction to a reaction on the activity. BackAction shows a subscribe toast and
 * logs a subscription event. RetryAction opens login, and RefreshAction and LoadAction show error
 * toasts. CloseAction and any other action do nothing, and invoke yields Unit for every branch.
 */
package com.gardarix.yonder.feature.viewer

import android.widget.Toast
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.viewer.uistate.ViewerAction
import com.gardarix.yonder.navigation.ActivityStarter

internal class SubscriptionEventObserver(
    private val activity: NovelViewerActivity,
) {
    suspend operator fun invoke(action: ViewerAction) = when (action) {
            is ViewerAction.BackAction -> {
                // The toast takes the string resource id directly instead of a resolved string.
                Toast.makeText(
                    activity,
                    StringResources.title_detail_subscribe_toast_message,
                    Toast.LENGTH_SHORT,
                ).show()
                // The event is logged through the activity with a SubscriptionTitleEventLogger
                // built from that same activity.
                activity.logEvent(
                    SubscriptionTitleEventLogger(
                        activity,
                    ),
                )

            }

            is ViewerAction.RetryAction -> {
                // The cast throws ClassCastException if navigationHelper is not an
                // ActivityStarter, so this branch needs that implementation.
                with(activity.navigationHelper as ActivityStarter) {
                    // The login screen is started with the activity's feedbackLauncher.
                    openLogin(activity.feedbackLauncher)
                }
            }

            is ViewerAction.RefreshAction -> {
                // Joins the API error title and the network error description with one space into
                // a single toast text.
                val message = "${activity.getString(StringResources.api_error_title)} ${
                    activity.getString(
                        StringResources.network_error_description,
                    )
                }"
                Toast.makeText(
                    activity,
                    message,
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is ViewerAction.LoadAction -> {
                // Unlike RefreshAction, this toast shows only the API error description.
                Toast.makeText(
                    activity,
                    StringResources.api_error_description,
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is ViewerAction.CloseAction -> {

            }

            else -> {
            }
        }
}
