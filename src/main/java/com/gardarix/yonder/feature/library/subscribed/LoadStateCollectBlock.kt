/*
 * Turns the adapter's load states into refresh Loading events, skipping the first one, and passes
 * each event to SubscribedPagingCollector.
 */
package com.gardarix.yonder.feature.library.subscribed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop

internal class LoadStateCollectBlock(
    private val subscribedFragment: SubscribedFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Take refresh states NotLoading, Loading, NotLoading, Loading: all four pass the distinct
        // step, two pass the Loading filter, and drop(1) leaves only the second.
        LoadStateFilterFlow(
            subscribedFragment.subscribedTitleAdapter.loadStateFlow
                .distinctUntilChangedBy(RefreshLoadStateMapper)
        // remove init data 상태.
        ).drop(1).collect(SubscribedPagingCollector<Any>(subscribedFragment))
    }
}
