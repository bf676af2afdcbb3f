/*
 * Emits the gift box id on the view model's recommendedFeedbackRequests when a gift box is
 * present, and does nothing for a null giftBoxInfo.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.viewer.benefit.GiftBoxInfo

internal class JoinGiftBoxAction(
    private val giftBoxInfo: GiftBoxInfo?,
    private val viewModel: TitleDetailViewModel,
) {

    suspend operator fun invoke() {
        giftBoxInfo?.let {
            viewModel.recommendedFeedbackRequests.emit(it.giftBoxId)
        }
    }
}
