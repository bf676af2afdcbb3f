/*
 * Feeds each gift-box list to the collector; a newer list cancels unfinished handling of the
 * previous one.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import kotlinx.coroutines.flow.collectLatest

internal suspend fun GiftBoxFragment.observeGiftBoxList() {
    viewModel.giftBoxList.collectLatest(giftBoxListCollector(fragment = this@observeGiftBoxList))
}
