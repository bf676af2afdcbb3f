/*
 * Builds the analytics event for a title detail load. Invoking it with a builder sets the event
 * name and a parameter map read from the given UI state, then sends the event to the Braze
 * receiver group.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class BrazeTitleDetailLoadEvent(val uiState: TitleDetailInfoUiState) : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) {
        builder.eventInit = {
            setName { "titledetail_load" }
            setParams {
                mapOf(
                    "title_id" to uiState.id.toString(),
                    "title_writer" to uiState.authorName,
                    "genre_id" to uiState.genre.id.toString(),
                    "subgenres_id_array" to uiState.subGenres.map { it.id },
                    "is_complete" to uiState.isCompleted,
                    "is_subscribed" to uiState.isSubscribed,
                    "tag_id_array" to uiState.tags.map { it.id },
                    "is_daily_unlock" to (uiState.titlePromotionInfo?.dailyUnlockInfo != null),
                    "is_countdown_deal" to uiState.hasCountdownDeal,
                    "is_gift_box" to (uiState.titlePromotionInfo?.giftBoxInfo != null),
                )
            }
        }
        builder.addReceivers {
            EventReceiverGroups.brazeEventReceiver
        }
    }
}
