/*
 * Binds the settings container layout and gives its close button a DispatchingClickListener built
 * from the fragment's root view and the value 10.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.os.Bundle
import android.view.View
import com.gardarix.yonder.feature.comment.DispatchingClickListener
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import app.viewer.binding.CloseButtonBaseBinding as FragmentViewerSettingContainerBinding

class ViewerSettingContainerFragment : Hilt_ViewerSettingContainerBaseFragment(ViewerLayoutIds.fragment_viewer_setting_container) {
  private var binding by autoCleared<FragmentViewerSettingContainerBinding>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = FragmentViewerSettingContainerBinding.bind(view)
    // The binding must be assigned first, because closeButton is read through it.
    binding.closeButton.setOnClickListener(DispatchingClickListener(view, 10))
  }
}
