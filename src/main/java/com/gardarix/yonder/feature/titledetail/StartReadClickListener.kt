/*
 * On click, starts reading through paymentViewModel with the reading button's title id, then logs
 * the click when title detail info is available.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import com.gardarix.yonder.feature.common.utils.logNavigationError

internal class StartReadClickListener(
    private val fragment: TitleDetailFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(fragment) {
            // Nothing happens when the detail state or its reading button state is null.
            binding.detailState?.readingButtonUiState?.let { startReadButton ->
                val titleId = startReadButton.titleId

                // A zero id on either side is only logged as a navigation error, and the start
                // call still runs.
                if (this.titleId == 0L || titleId == 0L) {
                    logNavigationError("openNovelViewer", this.titleId, titleId)
                }

                paymentViewModel.start(this.titleId, titleId)

                latestTitleDetailUiState?.titleDetailInfo?.let { titleDetailInfo ->
                    logTitleDetailEvent(view.context,
                        "titledetail_start_read_click",
                        EventReceiverGroups.ga4AndWstatReceivers,
                        titleDetailInfo,
                    )
                }
            }
        }
    }
}
