/*
 * Reads the view model's tooltip flag once; when it is true, the share tooltip is revealed,
 * reported as shown, then hidden.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal suspend fun TitleDetailFragment.showTooltipTemporarily() {
    // Shows the tooltip for five seconds, then hides it again
    val isVisible = titleDetailViewModel.showTooltip.first().takeIf { it }

    isVisible?.let {
        binding.shareTooltip.visibility = View.VISIBLE
        titleDetailViewModel.onShareTooltipShown()

        delay(5000L)
        // Cancellation during the delay skips this line, so the tooltip stays visible.
        binding.shareTooltip.visibility = View.GONE
    }
}
