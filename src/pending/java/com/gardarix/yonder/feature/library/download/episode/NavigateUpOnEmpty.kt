/*
 * Moves the fragment up one destination through its NavController on every call.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.navigation.fragment.findNavController

private fun DownloadEpisodeFragment.navigateUpOnEmpty(count: Int) {
    findNavController().navigateUp()
}
