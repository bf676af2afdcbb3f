/*
 * Collects the view model's pagingTitles and passes each result to DataResultHandler. With
 * collectLatest, a newer result cancels a handler that is still running.
 */
package com.gardarix.yonder.feature.library.subscribed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UiStateCollectBlock(
    private val subscribedFragment: SubscribedFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        subscribedFragment.subscribedViewModel.pagingTitles.collectLatest(
            DataResultHandler(subscribedFragment)
        )
    }
}
