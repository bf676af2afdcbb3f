package com.gardarix.yonder.feature.rewards.giftbox

import giftbox.GiftBoxItem

internal fun GiftBoxFragment.updateGiftBoxList(list: List<GiftBoxItem>) {
    // Total passes still waiting in gift boxes that have not been received yet
    val headerTicketCount = list
        .filterNot(GiftBoxItem::received)
        .sumOf { item -> item.title?.giftBox?.passCount ?: 0 }

    // Received boxes are excluded, and items without a title or gift box count as 0 passes.
    headerAdapter.submitList(listOf(headerTicketCount))
    giftBoxAdapter.submitList(list)
}
