/*
 * Feeds throttled login request events from the view model to ObserveLoginResultAction, which
 * marks the login result Loading and then stores the login pipeline's result.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.feature.common.collectEvent
import com.gardarix.yonder.feature.common.extension.throttle
import kotlinx.coroutines.CoroutineScope

internal class ObserveLoginResultCollector(
    private val fragment: PromotionNormalFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loginRequestEvents.throttle()
            .collectEvent(ObserveLoginResultAction(fragment))
    }
}
