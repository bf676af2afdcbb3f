/*
 * Adapts a no-argument action into a View callback that ignores the view.
 */
package com.gardarix.yonder.feature.common.extension

import android.view.View

internal class ThrottleClickedAction(private val doOnClicked: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        doOnClicked()
    }
}
