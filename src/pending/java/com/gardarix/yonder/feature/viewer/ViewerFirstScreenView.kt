package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.logScreenView
import com.gardarix.yonder.feature.common.EventReceiverGroups

suspend fun NovelViewerActivity.logScreenViewViewerFirst(
    params: Map<String, String>
) {
    // The flag is set before logging, so later calls return early even if this log fails.
    val didLog = viewerEventLogViewModel.value.getScreenViewViewerFirst()
    if (didLog) return

    viewerEventLogViewModel.value.setScreenViewViewerFirst()

    logScreenView {
        eventInit = { event ->
            event.setName { "viewer_first" }
            event.setParams { params }
        }
        // Goes to AppsFlyer only, unlike the general viewer screen view.
        addReceivers { EventReceiverGroups.appsFlyerReceiver }
    }
}
