/*
 * Logs the "viewer_first" event to the AppsFlyer receivers at most once, guarded by a flag kept in
 * the event-log view model.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.logActivity
import com.gardarix.yonder.feature.common.EventReceiverGroups

suspend fun NovelViewerActivity.logScreenViewViewerFirst(
    params: Map<String, String>
) {
    val didLog = viewerEventLogViewModel.getScreenViewViewerFirst()
    if (didLog) return

    // The flag is set before logging, so a failed log is not retried.
    viewerEventLogViewModel.setScreenViewViewerFirst()

    logActivity {
        event {
            setName { "viewer_first" }
            setParams { params }
        }
        addReceivers { EventReceiverGroups.appsFlyerReceiver }
    }
}
