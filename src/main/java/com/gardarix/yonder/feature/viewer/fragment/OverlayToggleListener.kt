/*
 * Forwards the toggle's checked state to the overlay view model as the visibility of the episode
 * list.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.widget.CompoundButton

class OverlayToggleListener(private val toolbarFragment: ViewerToolbarFragment) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // Checking isPressed skips changes made by code, so setting isChecked from state does not send
    // the value back.
    if (buttonView.isPressed) {
      toolbarFragment.compositeOverlayViewModel.setEpisodeListVisibility(isChecked)
    }
  }
}
