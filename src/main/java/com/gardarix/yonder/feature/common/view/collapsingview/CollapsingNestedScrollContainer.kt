/*
 * Measures a ConstraintLayout taller than the height its parent offers: the full height of one
 * chosen child, including its top and bottom margins, is added and a configurable margin is
 * subtracted. Both values come from XML attributes read once at construction. The child is found
 * by id on every measure pass, and the final height spec is always EXACTLY.
 */
package com.gardarix.yonder.feature.common.view.collapsingview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.gardarix.yonder.feature.common.StyleableIds

class CollapsingNestedScrollContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Id of the child whose height is added in onMeasure; when no child has this id, nothing is
     * added.
     */
    var extendViewId = 0

    var nestedScrollMargin: Int = 0
        set(value) {
            field = value
            // Only requests a redraw; the margin is read in onMeasure, so a new value changes the
            // size at the next measure pass.
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CollapsingNestedScrollContainer, 0, 0)
        this.extendViewId = typedArray.getResourceId(StyleableIds.CollapsingNestedScrollContainer_extendViewId, 0)
        this.nestedScrollMargin =
            typedArray.getDimensionPixelSize(StyleableIds.CollapsingNestedScrollContainer_nestedScrollMargin, 0)
        typedArray.recycle()
    }

    // Grows the available height by the extend view's full height (with margins), minus the nested scroll margin.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val extendViewHeight =
            children.firstOrNull { it.id == extendViewId }?.let {
                // The child is measured with an UNSPECIFIED height so its natural height is known
                // even when the parent's bound is smaller.
                it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                it.measuredHeight + ((it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                        ((it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
            } ?: 0
        // Example: parent offers 800, child measures 200 with margins 16 and 16,
        // nestedScrollMargin 56, giving EXACTLY 800 + 232 - 56 = 976 whatever mode the parent
        // sent.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(extendViewHeight + measuredHeight - nestedScrollMargin, MeasureSpec.EXACTLY),
        )
    }
}
