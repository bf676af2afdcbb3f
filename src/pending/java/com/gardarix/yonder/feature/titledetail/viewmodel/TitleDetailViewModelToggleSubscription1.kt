/*
 * Forwards a subscription selection into the view model's subscriptionEvents stream.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

internal suspend fun TitleDetailViewModel.emitSubscriptionSelection(isSelected: Boolean) {
    subscriptionEvents.emit(isSelected)
}
