/*
 * Feeds throttled banner clicks from the view model to PromotionResultAction; collectLatest
 * cancels an action still running when a newer click arrives.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.feature.common.extension.throttle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PromotionResultCollector(
    private val fragment: PromotionNormalFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bannerClickFlow.throttle().collectLatest(
            PromotionResultAction(fragment)
        )
    }
}
