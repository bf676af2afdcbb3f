/*
 * Opens the next episodes held by the end-view view model and then logs the move as
 * viewer_next_click.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class NextEpisodeClickListener(
    private val owner: ViewerNavigationBarFragment
) : (View) -> Unit {

    override fun invoke(view: View) {

        val viewerEndViewViewModel = owner.viewerEndViewViewModel

        owner.openEpisode(viewerEndViewViewModel.nextEpisodes)

        // Logging is launched in the fragment's lifecycleScope and reads nextEpisodes again there
        // instead of reusing the local.
        owner.lifecycleScope.launch {
            owner.logEpisodeMovingEvent("viewer_next_click", owner.viewerEndViewViewModel.nextEpisodes)
        }
    }
}
