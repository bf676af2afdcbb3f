/*
 * Routes slider value changes. A change made by the user sends the formatted read position to the
 * overlay view model's visibility channel, while other changes write it directly into the settings
 * title.
 */
package com.gardarix.yonder.feature.viewer.fragment

import com.google.android.material.slider.Slider

class NavigationSliderChangeListener(private val navigationBarFragment: ViewerNavigationBarFragment) : Slider.OnChangeListener {
  override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
    if (fromUser) {
      navigationBarFragment.viewerCompositeOverlayViewModel.visibilityChannel.trySend(navigationBarFragment.formatReadPosition(value))
    } else {
      navigationBarFragment.binding.settingsTitle.text = navigationBarFragment.formatReadPosition(value)
    }
  }
}
