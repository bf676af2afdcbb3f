/*
 * Passes each theme value to changeTheme; a newer theme cancels unfinished handling.
 */
package com.gardarix.yonder.feature.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeThemeBlock(activity: NovelViewerActivity) {
    with(activity) {
        viewerSettingViewModel.theme.collectLatest { changeTheme(it) }
    }
}
