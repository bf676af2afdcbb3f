/*
 * Shows the font family choice among the viewer settings. On view creation it binds the layout and
 * attaches a FontFamilyCheckedChangeListener that receives this fragment. It then launches a
 * coroutine that waits for the first non-null settings from the activity-scoped
 * ViewerSettingViewModel and checks the radio button that matches the stored font family.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import com.gardarix.yonder.feature.viewer.model.ViewerFontFamily
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import app.viewer.binding.FragmentViewerSettingFontFamilyComponentBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ViewerSettingFontFamilyComponent : Hilt_ViewerSettingFontFamilyBaseFragment(ViewerLayoutIds.fragment_viewer_setting_font_family_component) {
  var binding by autoCleared<FragmentViewerSettingFontFamilyComponentBinding>()
  internal val viewModel by activityViewModels<ViewerSettingViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = FragmentViewerSettingFontFamilyComponentBinding.bind(view)

    binding.fontFamilyGroup.setOnCheckedChangeListener(FontFamilyCheckedChangeListener(this))

    // The view lifecycle scope cancels this wait when the view is destroyed, so binding is not
    // touched after teardown.
    viewLifecycleOwner.lifecycleScope.launch {
      // Wait for the first available settings, then check the current font.
      val settings = requireNotNull(viewModel.settings.first { it != null })

      when (settings.fontFamily) {
        ViewerFontFamily.Helvetica -> binding.radioHelvetica.isChecked = true
        ViewerFontFamily.Roboto -> binding.radioRoboto.isChecked = true
        ViewerFontFamily.Georgia -> binding.radioGeorgia.isChecked = true
        ViewerFontFamily.Cochin -> binding.radioCochin.isChecked = true
      }
    }
  }
}
