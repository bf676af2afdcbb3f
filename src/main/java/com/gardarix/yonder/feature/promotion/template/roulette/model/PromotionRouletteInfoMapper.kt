package com.gardarix.yonder.feature.promotion.template.roulette.model

import app.viewer.benefit.PromotionNotices
import app.viewer.benefit.PromotionRoulette
import app.viewer.benefit.PromotionRouletteInfo
import com.gardarix.yonder.data.entity.promotion.PromotionRouletteInfoEntity
import com.gardarix.yonder.domain.model.promotion.RouletteStatus

/** The roulette status the server sends, as the roulette screen's model; an unknown join status is null. */
fun PromotionRouletteInfoEntity.toPromotionRouletteInfo(): PromotionRouletteInfo = PromotionRouletteInfo(
    promotionKey = promotionKey,
    header = header,
    roulette = PromotionRoulette(isExpired, RouletteStatus.entries.firstOrNull { it.name == joinStatus }, joinedAt, coins),
    notices = notices?.let { PromotionNotices(it.descriptions, it.backgroundColor) },
)
