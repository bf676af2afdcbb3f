/*
 * Collects the list view model's viewerEventsFlow into a NovelViewerLaunchCollector made from this
 * fragment and the caller's scope, wrapped by filterNot5.
 */
package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.CoroutineScope

internal suspend fun TitleDetailEpisodeListFragment.observeUiStateViewer7(
    fragment: TitleDetailEpisodeListFragment,
    scope: CoroutineScope
) {
    val collector = NovelViewerLaunchCollector(this, scope)
    val viewerEventsFlow = getListViewModel().viewerEventsFlow
    // collect suspends the caller until the flow ends or its coroutine is cancelled.
    viewerEventsFlow.collect(collector.filterNot5(fragment)
    )
}
