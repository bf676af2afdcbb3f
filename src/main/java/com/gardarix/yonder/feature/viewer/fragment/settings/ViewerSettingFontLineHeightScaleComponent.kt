/*
 * Shows the font-size and line-height step controls of the viewer settings and sends each tap to a
 * view model shared across the activity. The layout binding is wired to that view model, and the
 * four buttons each move one level up or down by one.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.viewer.binding.FragmentViewerSettingsFontLineHeightScaleComponentBinding
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel

class ViewerSettingFontLineHeightScaleComponent :
    Fragment(ViewerLayoutIds.fragment_viewer_settings_font_line_height_scale_component) {
    /**
     * Assigned in onViewCreated, so the click handlers below may read it only after that point.
     */
    private var binding by autoCleared<FragmentViewerSettingsFontLineHeightScaleComponentBinding>()
    /**
     * activityViewModels gives every fragment of the same activity one shared instance.
     */
    val viewModel by activityViewModels<ViewerSettingViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentViewerSettingsFontLineHeightScaleComponentBinding.bind(view).apply {
            // Lets layout expressions observe the view model only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            // The qualifier is needed because, inside apply, a bare viewModel refers to the
            // binding's own property.
            viewModel = this@ViewerSettingFontLineHeightScaleComponent.viewModel
        }

        with(binding) {
            // Reads the current level and passes one less, so level 3 becomes 2; the setter
            // decides any limit.
            fontScaleDecreaseButton.onThrottleClicked {
                this@ViewerSettingFontLineHeightScaleComponent.viewModel.setFontScaleLevel(
                    this@ViewerSettingFontLineHeightScaleComponent.viewModel.fontScaleLevel.value - 1
                )
            }

            fontScaleIncreaseButton.onThrottleClicked {
                this@ViewerSettingFontLineHeightScaleComponent.viewModel.setFontScaleLevel(
                    this@ViewerSettingFontLineHeightScaleComponent.viewModel.fontScaleLevel.value + 1
                )
            }

            // The space buttons adjust line height the same way.
            spaceScaleDecreaseButton.onThrottleClicked {
                this@ViewerSettingFontLineHeightScaleComponent.viewModel.setLineHeightScaleLevel(
                    this@ViewerSettingFontLineHeightScaleComponent.viewModel.lineHeightScaleLevel.value - 1
                )
            }

            spaceScaleIncreaseButton.onThrottleClicked {
                this@ViewerSettingFontLineHeightScaleComponent.viewModel.setLineHeightScaleLevel(
                    this@ViewerSettingFontLineHeightScaleComponent.viewModel.lineHeightScaleLevel.value + 1
                )
            }
        }
    }
}
