/*
 * Moves the viewer to the given progress only when it differs from the delegate's current
 * position; a null position also counts as different, so the move happens.
 */
package com.gardarix.yonder.feature.viewer

internal fun com.gardarix.yonder.feature.viewer.NovelViewerActivity.updateReadingProgress(progress: Float) {
        progress
            .takeIf { contentSettingDelegate.getViewerPosition()?.progress != it }
            ?.let {
                contentSettingDelegate.movePage(it)
        }
    }
