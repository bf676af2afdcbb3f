/*
 * Returns the orientation of the ViewPager that findViewPager locates from the RecyclerView, or
 * null when none is found.
 */
package com.gardarix.yonder.feature.common.view.rv

import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.extension.findViewPager

internal class ParentViewPagerOrientation(private val recyclerView: RecyclerView) : () -> Int? {
    override fun invoke(): Int? = recyclerView.findViewPager()?.orientation
}
