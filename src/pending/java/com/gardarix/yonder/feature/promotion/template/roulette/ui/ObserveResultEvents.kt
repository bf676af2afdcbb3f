/*
 * Collects the view model's result events, drops null values after the mapDataOrNull step and
 * passes each remaining one to handleResultEvent; collectLatest cancels an unfinished handler when
 * a newer event arrives.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.domain.model.mapDataOrNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun PromotionRouletteFragment.observeResultEvents() {
    viewModel.resultEventFlow
        .mapDataOrNull()
        .filterNotNull()
        .collectLatest { handleResultEvent(it) }
}
