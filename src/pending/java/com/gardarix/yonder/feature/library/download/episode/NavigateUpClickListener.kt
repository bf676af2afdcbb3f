/*
 * Click handler that moves the fragment's navigation back one destination through its
 * NavController, whatever view was clicked.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.view.View
import androidx.navigation.fragment.findNavController

private class NavigateUpClickListener(
    private val fragment: DownloadEpisodeFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.run {
            findNavController().navigateUp()
        }
    }
}
