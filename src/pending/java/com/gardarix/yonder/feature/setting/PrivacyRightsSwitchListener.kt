package com.gardarix.yonder.feature.setting

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import kotlinx.coroutines.launch

class PrivacyRightsSwitchListener(
  private val fragment: PrivacyRightsFragment
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
    // Only user presses are handled, so programmatic changes to the switch do not trigger updates
    // or logging.
    if (p0?.isPressed == true) {
      fragment.viewModel.value.apply {
        viewModelScope.launch {
          setCookieAllowance(this@apply, isChecked)
        }
        val context = fragment.context
        // Logging is skipped when the fragment is detached and has no context.
        if (context != null) {
          val builder = EventLoggerBuilder()
          builder.privacyRightsSwitchEvent()
          for (logger in builder.build().setAppState(context)) {
            logger.setDebugMode(isChecked)
          }
        }
      }
    }
  }
}
