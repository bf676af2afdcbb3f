/*
 * A second layout-params callback with the same empty body, changing nothing passed in.
 */
package com.cymenix.android.epubreader.external.indicator.drawer

import android.widget.FrameLayout

internal object NoOpLayoutDecorator2 : (FrameLayout.LayoutParams) -> Unit {
    override fun invoke(p1: FrameLayout.LayoutParams) = Unit
}
