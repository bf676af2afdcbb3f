/*
 * Turns a rating into a score of twice its value, so 3.5 becomes 7.0. It submits the score in a
 * coroutine on the view lifecycle scope and sends a confirmation log only while the fragment has a
 * view.
 */
package com.gardarix.yonder.feature.viewer.endview

import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.eventlog.core.logView
import kotlinx.coroutines.launch

internal class ObserveRatingLambda(
    private val viewerFragment: ViewerEndViewFragment
) : Function1<Float, Unit> {
    override fun invoke(rating: Float) {
        // The selected rating is doubled before it is submitted and logged.
        val score = (rating * 2)
        viewerFragment.viewLifecycleOwner.lifecycleScope
            .launch { viewerFragment.submitRating(score) }
        viewerFragment.view?.logView {
            sendRatingConfirmedLog(viewerFragment, score)
        }
    }
}
