/*
 * Binding helpers for view-level state: rounded outline clipping, throttled clicks, selection and
 * visibility.
 */
package com.gardarix.yonder.feature.common.databinding

import android.view.View
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.view.RoundedOutlineProvider

internal fun setRoundedOutline(view: View, radius: Float) {
    // Views that already have a RoundedOutlineProvider are skipped and keep their first radius.
    if (view.outlineProvider !is RoundedOutlineProvider) {
        view.outlineProvider = RoundedOutlineProvider(radius)
        view.clipToOutline = true
    }
}

internal fun setThrottleClick(view: View, onClick: () -> Unit) {
    view.onThrottleClicked {
        onClick()
    }
}

internal fun setSelectedState(view: View, selected: Boolean) {
    view.isSelected = selected
}

internal fun setVisibleFlag(view: View, value: Boolean?) {
    // Both null and false hide the view with GONE, which also frees its layout space.
    view.visibility = if (value == true) View.VISIBLE else View.GONE
}
