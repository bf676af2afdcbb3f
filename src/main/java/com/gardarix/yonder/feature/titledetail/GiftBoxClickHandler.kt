/*
 * Handles a gift box click by passing the title's gift box info to the state's onGiftBoxClick
 * callback and logging a click event built from the same state.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import com.gardarix.yonder.eventlog.core.logEvent

internal class GiftBoxClickHandler(
    private val fragment: TitleDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding.detailState?.let { titleDetailInfo ->
            titleDetailInfo.titlePromotionInfo?.giftBoxInfo?.let(titleDetailInfo.onGiftBoxClick)

            // The event is logged even when the title has no gift box info.
            fragment.requireContext().logEvent(
                GiftBoxClickEventLoggerAction(
                    titleDetailUiState = titleDetailInfo
                )
            )
        }
    }
}
