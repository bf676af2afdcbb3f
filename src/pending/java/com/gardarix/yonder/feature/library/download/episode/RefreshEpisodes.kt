/*
 * Asks the fragment's adapter to reload its paged episodes.
 */
package com.gardarix.yonder.feature.library.download.episode

private fun DownloadEpisodeFragment.refreshEpisodes() {
    adapter.refresh()
}
