/*
 * Opens the previous episodes held by the end-view view model and then logs the move as
 * viewer_prev_click.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class PrevEpisodeClickListener(
    private val owner: ViewerNavigationBarFragment
) : (View) -> Unit {

    override fun invoke(view: View) {

        val viewerEndViewViewModel = owner.viewerEndViewViewModel

        owner.openEpisode(viewerEndViewViewModel.prevEpisodes)

        // Logging is launched in the fragment's lifecycleScope and reads prevEpisodes again there
        // instead of reusing the local.
        owner.lifecycleScope.launch {
            owner.logEpisodeMovingEvent("viewer_prev_click", owner.viewerEndViewViewModel.prevEpisodes)
        }
    }

}
