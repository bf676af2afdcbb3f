/*
 * Events the daily unlock screen emits: dismiss, open a title's detail by id, or report a failure.
 */
package com.gardarix.yonder.feature.rewards.readforfree.model

sealed class DailyUnlockEvent {
    object Dismiss : DailyUnlockEvent()
    data class NavigateTitleDetail(val titleId: Long) : DailyUnlockEvent()
    data class OnError(val throwable: Throwable) : DailyUnlockEvent()
}
