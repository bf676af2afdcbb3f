/*
 * Two listeners for the star score rating bar: one leaves every touch to the bar's normal
 * handling, and the other pulls any rating below the bar's min back up to it.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import binding.LayoutStarScoreRatingBinding

/**
 * Touch listener of the star score dialog's rating bar: the touch goes on to the bar itself.
 */
internal class RatingTouchListener(
    private val binding: LayoutStarScoreRatingBinding,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}

/**
 * Keeps the star score dialog's rating at no less than the bar's minimum (see [MinStarRatingBar]).
 */
internal class RatingChangeListener(
    private val binding: LayoutStarScoreRatingBinding,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val min = binding.starScoreRatingBar.min
        // With min 1, a rating of 0.5 resets to 1.0. The reset fires the listener again with
        // fromUser false, and that call stops at this check.
        if (rating < min) binding.starScoreRatingBar.rating = min.toFloat()
    }
}
