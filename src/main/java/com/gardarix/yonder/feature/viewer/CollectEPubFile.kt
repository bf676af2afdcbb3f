/*
 * Feeds each EPUB file state into an EpubFileCollector bound to this activity.
 */
package com.gardarix.yonder.feature.viewer

internal suspend fun NovelViewerActivity.collectEPubFile() {
    viewerViewModel.epubFileUiState.collect(EpubFileCollector(activity = this))
}
