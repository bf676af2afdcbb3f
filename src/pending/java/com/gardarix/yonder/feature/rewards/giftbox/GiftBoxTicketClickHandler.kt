/*
 * Handles a gift-box ticket click for a title by asking the fragment's view model to join that
 * gift box, then logging a tickets-click event.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import app.model.Title
import com.gardarix.yonder.eventlog.core.logEvent
import lj.a_2

internal class GiftBoxTicketClickHandler(
        private val fragment: GiftBoxFragment
) : (Title) -> Unit {
    override fun invoke(title: Title) {
        // Any Throwable from joining or logging is caught here, so it never reaches the click's
        // caller.
        try {
            val viewModel = fragment.viewModel
            viewModel.joinGiftBox(title)

            fragment.requireContext().logEvent(ticketsClickEvent(title = title))
        } catch (e: Throwable) {
            a_2.a.e(e)
        }
    }
}
