package com.cymenix.android.epubreader.external.indicator.drawer

import android.widget.FrameLayout
import app.indicator.EndIndicator

internal class HorizontalLayoutDecorator(
    private val decorator: (FrameLayout.LayoutParams) -> Unit,
    private val drawerIndicator: EndIndicator,
) : (FrameLayout.LayoutParams) -> Unit {
    /**
     * Runs the wrapped decorator first, so its changes are already applied when this throws.
     */
    override fun invoke(lp: FrameLayout.LayoutParams) {
        decorator(lp)
        // nothing past the caller's decorator is applied; this always fails
        throw NullPointerException()
    }
}
