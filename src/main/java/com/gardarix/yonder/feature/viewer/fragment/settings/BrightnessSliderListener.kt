/*
 * Applies the slider value to the component's screen brightness only while the user moves it;
 * every change, including ones set from code, is logged.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import com.google.android.material.slider.Slider
import logging.Logger

class BrightnessSliderListener(
    private val component: ViewerSettingBrightnessThemeComponent
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        Logger.d("ViewerSetting viewerBrightness $value $fromUser")
        if (fromUser) {
            component.setScreenBrightness(value)
        }
    }
}
