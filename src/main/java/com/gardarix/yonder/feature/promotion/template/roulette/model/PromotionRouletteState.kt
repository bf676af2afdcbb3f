package com.gardarix.yonder.feature.promotion.template.roulette.model

/** The roulette screen's name for the roulette layer's state. */
typealias PromotionRouletteState = PromotionTemplateRouletteUiState
