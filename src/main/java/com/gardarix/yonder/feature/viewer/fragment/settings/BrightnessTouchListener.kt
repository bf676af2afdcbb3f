/*
 * Stores the brightness in the view model once a touch ends, reading the value from the
 * component's bound slider rather than the slider passed in.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import com.google.android.material.slider.Slider

class BrightnessTouchListener(
    private val component: ViewerSettingBrightnessThemeComponent
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        component.viewModel.setBrightness(component.binding.brightnessSlider.value)
    }
}
