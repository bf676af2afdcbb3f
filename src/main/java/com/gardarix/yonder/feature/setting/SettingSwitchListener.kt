/*
 * Routes switch changes by dataCode: 0 updates the title-subscription notification preference on
 * SettingFragment and logs a click event, any other code sets status bar display on
 * ViewerSettingVolumeStatsBarButtonComponent.
 */
package com.gardarix.yonder.feature.setting

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingVolumeStatsBarButtonComponent

class SettingSwitchListener(
  private val fragment: Fragment,
  private val dataCode: Int
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
    p0: CompoundButton,
    isChecked: Boolean
  ) {
    // The fragment cast follows dataCode, so 0 needs a SettingFragment and any other code a
    // ViewerSettingVolumeStatsBarButtonComponent, or the cast throws.
    when (dataCode) {
      0 -> {
        val fragment__ = fragment as SettingFragment
        // Both branches act only while the switch is pressed, so changes set in code, such as a
        // revert in SettingErrorCollector, are skipped.
        val isPressed = p0.isPressed
        if (isPressed) {
          fragment__.viewModel.updateNotificationPreference(
            YonderNotificationType.TITLE_SUBSCRIPTION,
            isChecked
          )
          p0.logSimpleEvent(
            eventName = "setting_noti_title_update_click",
            params = mapOf("toggle_value" to isChecked.toString())
          )
        }
      }
      else -> {
        val fragment_ = fragment as ViewerSettingVolumeStatsBarButtonComponent
        val isPressed = p0.isPressed
        if (isPressed) {
          fragment_.viewModel.setDisplayStatusBar(isChecked)
        }
      }
    }
  }
}
