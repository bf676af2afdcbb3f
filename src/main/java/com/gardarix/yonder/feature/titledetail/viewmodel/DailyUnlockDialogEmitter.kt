/*
 * Hands the daily unlock info, if present, to the view model's shareTooltipRequests; with null
 * info, invoke emits nothing.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.viewer.benefit.DailyUnlockInfo

internal class DailyUnlockDialogEmitter(
    private val dailyUnlockInfo: DailyUnlockInfo?,
    private val viewModel: TitleDetailViewModel,
) {
    suspend operator fun invoke() {
        dailyUnlockInfo?.let { info ->
            viewModel.shareTooltipRequests.emit(info)
        }
    }
}
