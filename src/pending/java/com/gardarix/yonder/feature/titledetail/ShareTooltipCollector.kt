/*
 * Passes share tooltip values to a ShareTooltipShownCollector, cancelling handling of the previous
 * value when a new one arrives.
 */
package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.flow.collectLatest

internal class ShareTooltipCollector(
    private val fragment: TitleDetailFragment,
) {

    suspend fun collect() {
        fragment.titleDetailViewModel.shareTooltipShown.collectLatest(
            ShareTooltipShownCollector(fragment),
        )
    }
}
