package com.gardarix.yonder.feature.viewer.fragment

import com.google.android.material.slider.Slider

class NavigationSliderTouchListener(private val navigationBarFragment: ViewerNavigationBarFragment) : Slider.OnSliderTouchListener {
  override fun onStartTrackingTouch(slider: Slider) {
    // No action needed when the slider touch starts
  }

  /**
   * Firing here rather than on every value change sends one position per drag instead of one per
   * step.
   */
  override fun onStopTrackingTouch(slider: Slider) {
    // Send the target position only after the user has finished dragging.
    navigationBarFragment.viewerSettingViewModel.eventChannel.trySend(slider.value)

    // Update the text label with the final value
    navigationBarFragment.binding.settingsTitle.text = navigationBarFragment.formatReadPosition(slider.value)
  }
}
