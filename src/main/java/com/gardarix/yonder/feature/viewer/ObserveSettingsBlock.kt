/*
 * Applies each settings value to the viewer; a newer value cancels an unfinished apply.
 */
package com.gardarix.yonder.feature.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeSettingsBlock(activity: NovelViewerActivity) {
    with(activity) {
        viewerSettingViewModel.settings.collectLatest { applyViewerSettings(it) }
    }
}
