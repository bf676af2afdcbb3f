/*
 * Feeds reload events to a ReloadRequestCollector, cancelling unfinished handling whenever a newer
 * event arrives.
 */
package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.flow.collectLatest

internal class ReloadEventCollector(private val fragment: TitleDetailFragment) {

    suspend fun collect() {
        fragment.titleDetailViewModel.reloadEvents.collectLatest(
            ReloadRequestCollector(fragment),
        )
    }
}
