/*
 * Supplies the base rating bar with a fixed minimum rating. The value is read once from the XML
 * attributes when the view is inflated.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import com.gardarix.yonder.feature.viewer.R

/**
 * Rating bar whose minimum rating is read from the `minRating` attribute.
 */
class MinStarRatingBar : AppCompatRatingBar {
    private val minRating: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MinStarRatingBar)
        // Falls back to 1 when the layout leaves the attribute unset.
        minRating = a.getInt(R.styleable.MinStarRatingBar_minRating, 1)
        a.recycle()
    }

    /**
     * Returns the value read by the constructor; no code in this class changes it afterwards.
     */
    override fun getMin(): Int = minRating
}
