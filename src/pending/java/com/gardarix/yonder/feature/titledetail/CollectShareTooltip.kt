/*
 * Hands the view model's shareTooltipVisible flow and a ShareTooltipCollector bound to this
 * fragment to collectFlow.
 */
package com.gardarix.yonder.feature.titledetail

import flow.collectFlow

internal suspend inline fun TitleDetailFragment.collectShareTooltip() {
    collectFlow(titleDetailViewModel.shareTooltipVisible, ShareTooltipCollector(this))
}
