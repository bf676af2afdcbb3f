/*
 * Maps roulette info to screen state, picking one roulette panel variant and routing its clicks
 * back to the caller.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.model

import androidx.core.graphics.toColorInt
import com.gardarix.yonder.domain.model.promotion.RouletteStatus
import app.viewer.benefit.PromotionRouletteInfo

fun PromotionRouletteInfo.toUiState(clickListener: (PromotionTemplateRouletteUiState) -> Unit): PromotionRouletteUiState {
    // Joined status is checked before expiry, so a joined and expired roulette shows
    // AlreadyJoined; a missing joinedAt becomes 0 and missing coins become an empty list.
    val roulette = when {
        this.roulette.joinStatus == RouletteStatus.ALREADY_JOINED -> PromotionTemplateRouletteUiState.AlreadyJoined(
            joinedAt = this.roulette.joinedAt ?: 0
        )
        this.roulette.isExpired -> PromotionTemplateRouletteUiState.Termination
        else -> PromotionTemplateRouletteUiState.Start(
            coins = this.roulette.coins ?: listOf()
        )
    }.apply {
        // Inside the lambda, the name refers to the function parameter, so a click passes the
        // chosen state itself to the caller.
        this.clickListener = { clickListener(this) }
    }

    return PromotionRouletteUiState(
        toolbarTitle = this.header,
        roulette = roulette,
        notices = this.notices?.let {
            // backgroundColor goes through toColorInt, which throws when given an unparseable
            // color string.
            PromotionTemplateRouletteNoticeUiState(
                background = it.backgroundColor.toColorInt(),
                notices = it.descriptions,
            )
        },
    )
}
