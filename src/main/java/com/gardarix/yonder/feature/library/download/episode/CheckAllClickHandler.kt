/*
 * Click handler that marks the episodes currently held by the fragment's adapter as checked in the
 * view model.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.view.View

class CheckAllClickHandler(private val fragment: DownloadEpisodeFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        with(fragment) {
            // Only the episode ids in the adapter's current snapshot are passed to the view model.
            viewModel.checkAll(
                adapter.snapshot().items
                    .map {
                        it.episodeId
                    }
            )
        }
    }
}
