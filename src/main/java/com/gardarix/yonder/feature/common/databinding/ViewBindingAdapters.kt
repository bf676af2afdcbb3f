/*
 * Binding adapters for view visibility, selected state, throttled clicks and rounded outline
 * clipping. setVisibility treats null like false and hides with GONE; DeviceRegistrationBinding
 * uses it for its status label.
 */
@file:JvmName("ViewBindingAdapters")

package com.gardarix.yonder.feature.common.databinding

import android.view.View
import androidx.databinding.BindingAdapter
import click.ClickHandler
import com.google.android.material.button.MaterialButton
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.view.RoundedOutlineProvider

@JvmName("setVisibility")
@BindingAdapter("visibility")
fun View.setVisibility(visible: Boolean?) {
    this.visibility = if (visible == true) View.VISIBLE else View.GONE
}

@JvmName("setSelectedState")
@BindingAdapter("isSelectedState")
fun View.setSelectedState(isSelectedState: Boolean) {
    this.isSelected = isSelectedState
}

@JvmName("setThrottleClick")
@BindingAdapter("android:onThrottleClick")
fun MaterialButton.setThrottleClick(onClick: ClickHandler) {
    onThrottleClicked { onClick.onClick() }
}

@JvmName("setCornerRadius")
@BindingAdapter("cornerRadius")
fun View.setCornerRadius(cornerRadius: Float) {
    // Once a RoundedOutlineProvider is installed, later calls leave it in place, so the first
    // radius is kept.
    val selectedView = when (outlineProvider is RoundedOutlineProvider) {
        true -> null
        else -> this
    }

    selectedView?.apply {
        outlineProvider = RoundedOutlineProvider(cornerRadius)
        // Without this, the outline provider would only shape the shadow and would not clip the
        // drawing.
        clipToOutline = true
    }
}
