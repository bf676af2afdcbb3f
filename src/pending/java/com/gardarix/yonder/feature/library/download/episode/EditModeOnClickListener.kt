/*
 * Click handler that turns edit mode on through the fragment's view model, whatever view was
 * clicked.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.view.View

private class EditModeOnClickListener(
    private val fragment: DownloadEpisodeFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        viewModel.toggleEditMode(true)
    }
}
