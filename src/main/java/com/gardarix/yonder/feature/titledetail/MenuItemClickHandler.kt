/*
 * Handles a label picked in the title detail popup menu. Each of the two known labels opens a deep
 * link for the current title, dismisses the dialog and logs a click event. Labels are matched
 * against the fragment's localized strings, so any other label does nothing. Without a usable
 * title id, nothing opens, and the activity's intent and extras are logged instead.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.R
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import com.gardarix.yonder.feature.common.utils.buildYonderUri
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.navigation.ActivityStarter
import logging.Logger

internal class MenuItemClickHandler(
    private val fragment: TitleDetailFragment
) : (PopupMenuDialog<String>, String?) -> Unit by { dialog, label ->
    // A title id of 0 is treated as missing
    val titleId = fragment.titleId
        .takeIf { it != 0L }
    /**
     * titleId is non-null here only when fragment.titleId was nonzero.
     */
    if (titleId != null) {
        // Labels are compared by equality with resource strings read at click time. A null label,
        // or one matching neither string, runs no branch, so the dialog stays open.
        when (label) {
            fragment.getString(StringResources.title_detail_more_menu_purchase_history) -> {
                // This cast throws ClassCastException if activityNavigation is not an
                // ActivityStarter.
                val activityStarter = fragment.activityNavigation as ActivityStarter
                val context = activityStarter.context
                // The URI is built from the purchase host, the details path and the title id as
                // text, so an id of 42 becomes the last part "42".
                val purchaseHistoryUri = context.buildYonderUri(
                    context.getString(R.string.scheme_host_purchase),
                    context.getString(R.string.scheme_path_details),
                    titleId.toString()
                )
                context.handleDeepLink(purchaseHistoryUri, true)

                dialog.dismissSafely()

                // The event is logged only when a UI state has been received and the fragment
                // still has a context. Inside apply, titleDetailInfo is read from that state.
                fragment.latestTitleDetailUiState
                    ?.apply {
                        fragment.context?.let {
                            logTitleDetailEvent(
                                it,
                                eventName = "titledetail_purchase_history_click",
                                receivers = EventReceiverGroups.ga4AndWstatReceivers,
                                titleDetailInfo = titleDetailInfo
                            )
                        }
                    }
            }

            fragment.getString(StringResources.title_detail_more_menu_available_tickets) -> {
                val activityStarter = fragment.activityNavigation as ActivityStarter
                val context = activityStarter.context
                // This follows the same flow as the purchase history branch, but uses the pelsatro
                // host and its own event name.
                val availableTicketsUri = context.buildYonderUri(
                    context.getString(R.string.scheme_host_pelsatro),
                    context.getString(R.string.scheme_path_details),
                    titleId.toString()
                )
                context.handleDeepLink(availableTicketsUri, true)

                dialog.dismissSafely()

                fragment.latestTitleDetailUiState
                    ?.apply {
                        fragment.context?.let {
                            logTitleDetailEvent(
                                it,
                                eventName = "titledetail_available_tickets_click",
                                receivers = EventReceiverGroups.ga4AndWstatReceivers,
                                titleDetailInfo = titleDetailInfo
                            )
                        }
                    }
            }
        }
    } else {
        // requireActivity throws if the fragment is detached, so this log path needs an attached
        // fragment.
        Logger.log(
            "TitleDetailFragment#showMenu: " +
                    "titleId: null " +
                    "extras: ${fragment.requireActivity().intent?.extras} " +
                    "intent: ${fragment.requireActivity().intent}"
        )
    }
}
