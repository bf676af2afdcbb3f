/*
 * Turns a click into a screen-specific action. The stored target is cast to the type that caseId
 * expects, and one of its methods is called. This covers footer taps, error retries, back
 * navigation and the viewer's auto-brightness toggle.
 */
package com.gardarix.yonder.feature.common.device

import android.view.View
import com.gardarix.yonder.feature.common.webview.WebViewActivity
import com.gardarix.yonder.feature.explore.ExploreHomeFragment
import com.gardarix.yonder.feature.home.HomeFragment
import com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingBrightnessThemeComponent

// Click handler shared by several screens; caseId selects the action applied to target.
class DeviceClickListener(
    val target: Any,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The caller must pair caseId with a matching target, or the cast throws
        // ClassCastException; any caseId outside 0 to 5 takes the brightness branch.
        when (caseId) {
            0 -> (target as DeviceFooterAdapter).onFooterClick()
            1 -> (target as WebViewActivity).finish()
            2 -> (target as ExploreHomeFragment).let { } // no caller passes 2; ExploreHomeViewModel has no reload in this version
            3 -> (target as HomeFragment).viewModel.reload()
            4 -> {
                val fragment = target as ReadForFreeFragment
                fragment.binding.setErrorVisible(false)
                fragment.viewModel.retry()
            }
            5 -> (target as TitleDetailFragment).requireActivity().onBackPressed()
            else -> {
                val component = target as ViewerSettingBrightnessThemeComponent
                // The toggle is read once so the view model and setScreenBrightness get the same
                // state; when it is checked, -1.0f replaces the slider value.
                val checked = component.binding.autoBrightnessToggle.isChecked
                component.viewModel.setBrightnessAuto(checked)
                component.setScreenBrightness(if (checked) -1.0f else component.binding.brightnessSlider.value)
            }
        }
    }
}
