/*
 * Invoking this logs the got-tickets event through the fragment's context, and does nothing when
 * the fragment has no context.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.logEvent

internal class GotTicketsDialogAction(
    private val fragment: TitleDetailFragment,
    private val eventParams: Map<String, String>?
) : () -> Unit by {
    fragment.context?.logEvent(GotTicketsEventLogger(eventParams))
}
