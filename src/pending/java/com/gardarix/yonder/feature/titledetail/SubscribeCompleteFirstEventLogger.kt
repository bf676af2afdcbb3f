package com.gardarix.yonder.feature.titledetail

import app.titledetail.TitleDetailInfo
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailEventLogViewModel

suspend fun logSubscribeCompleteFirstEvent(
    fragment: TitleDetailFragment,
    titleDetailInfo: TitleDetailInfo,
) {
    // The flag is set before logging. If the fragment has no context, nothing is logged, and the
    // event is still never tried again for this flag.
    if ((fragment.eventLogViewModel.value as TitleDetailEventLogViewModel).getTitleDetailSubscribeCompleteFirst()) {
        return
    } else {
        (fragment.eventLogViewModel.value as TitleDetailEventLogViewModel).setTitleDetailSubscribeCompleteFirst()
    }

    fragment.context?.logTitleDetailEvent(
        event = "titledetail_subscribe_complete_first",
        receivers = EventReceiverGroups.appsFlyerReceiver,
        titleDetailInfo = titleDetailInfo,
    )
}
