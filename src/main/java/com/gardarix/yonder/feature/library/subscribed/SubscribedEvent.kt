/*
 * One-off events of the subscribed list: refreshing an item at an index, alarm on or off for a
 * title, opening a title, and errors.
 */
package com.gardarix.yonder.feature.library.subscribed

import subscription.SubscribedEditItem

sealed class SubscribedEvent {
    data class RefreshItem(val isPush: Boolean, val index: Int) : SubscribedEvent()
    data class TurnedOnAlarmTitle(val titleId: Long) : SubscribedEvent()
    data class TurnedOffAlarmTitle(val titleId: Long) : SubscribedEvent()
    data class NavigateTitle(val itemUiState : SubscribedEditItem) : SubscribedEvent()
    data class Error(val throwable: Throwable) : SubscribedEvent()
}
