/*
 * When the dialog closes, logs a GotTicketsEventLog with the given bundle if the fragment still
 * has a context, then always notifies the view model.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.os.Bundle
import com.gardarix.yonder.eventlog.core.logEvent

class GotTicketsDialogLoggedAction(
    private val fragment: ViewerEndViewFragment,
    private val eventParams: Bundle
) : () -> Unit {
    override fun invoke() {
        fragment.context?.logEvent(GotTicketsEventLog(eventParams))
        fragment.viewModel.onGotTicketsDialogClosed()
    }
}
