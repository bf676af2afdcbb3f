/*
 * Handles a title click by logging the click event first and then opening the title's detail by
 * id. Without a fragment context, only the logging is skipped.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState
import com.gardarix.yonder.navigation.ActivityStarter

internal class TitleClickHandler(private val fragment: PromotionNormalFragment) {
    suspend fun handle(state: TitleUiState) {
        fragment.context?.logEvent(TitleClickLogger(fragment, state))
        (fragment.navigator as ActivityStarter).openTitleDetail(state.id)
    }
}
