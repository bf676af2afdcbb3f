/*
 * Feeds each setting-view-model event to the activity's collector; a newer event cancels any
 * unfinished handling.
 */
package com.gardarix.yonder.feature.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeEventsBlock(activity: NovelViewerActivity) {
    with(activity) {
        viewerSettingViewModel.events.collectLatest(observeEventsCollector(activity))
    }
}
