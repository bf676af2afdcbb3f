package com.gardarix.yonder.feature.titledetail

import app.titledetail.TitleDetailInfo
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent

suspend fun logSubscribeCompleteFirstEvent(
    fragment: TitleDetailFragment,
    titleDetailInfo: TitleDetailInfo,
) {
    // The flag reads true until the first subscription is logged; it is cleared before logging. If
    // the fragment has no context, nothing is logged, and the event is still never tried again.
    if (!fragment.eventLogViewModel.getTitleDetailSubscribeCompleteFirst()) {
        return
    } else {
        fragment.eventLogViewModel.setTitleDetailSubscribeCompleteFirst()
    }

    fragment.context?.let {
        logTitleDetailEvent(
            it,
            eventName = "titledetail_subscribe_complete_first",
            receivers = EventReceiverGroups.appsFlyerReceiver,
            titleDetailInfo = titleDetailInfo,
        )
    }
}
