/*
 * Handles the privacy-rights toggle: a user tap stores the new cookie allowance through the view
 * model and logs a click event carrying the toggle value.
 */
package com.gardarix.yonder.feature.setting

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import kotlinx.coroutines.launch

class PrivacyRightsSwitchListener(
  private val fragment: PrivacyRightsFragment
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
    // Only changes made while the switch is pressed pass, so checked-state changes set in code
    // neither save nor log.
    if (p0?.isPressed == true) {
      fragment.viewModel.apply {
        viewModelScope.launch {
          setCookieAllowance(isChecked)
        }
        val context = fragment.context
        // The event is logged only while the fragment has a context; the setting update is
        // launched either way.
        if (context != null) {
          val builder = EventLoggerBuilder()
          builder.event {
            setName { "setting_privacy_rights_click" }
            setParams { mapOf("toggle_value" to isChecked.toString()) }
          }
          PrivacyRightsEventLogSetup(builder)
          builder.build().log(context)
        }
      }
    }
  }
}
