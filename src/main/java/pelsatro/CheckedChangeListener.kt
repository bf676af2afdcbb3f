/*
 * Sends one checked-change callback to one of four kinds of target, chosen by the integer type
 * given at construction. Type 0 forwards to a UsablePassAdapter's onToggle, and 1 re-checks the
 * email sign-up form. Type 2 saves the event-and-notice notification setting and logs an analytics
 * event, and any other value sets volume-button paging in a viewer component. The target is held
 * as Any and cast in each branch, so a type that does not match its target throws
 * ClassCastException.
 */
package pelsatro

import android.view.View
import android.widget.CompoundButton
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.login.email.EmailSignUpFragment
import com.gardarix.yonder.feature.setting.SettingFragment
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingVolumeStatsBarButtonComponent

class CheckedChangeListener(private val target: Any, private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> (target as UsablePassAdapter).onToggle(isChecked)
            1 -> {
                val checkBox = (target as EmailSignUpFragment).binding.checkBox
                val checked = checkBox.isChecked
                val errorView = target.binding.checkErrorText
                // The error text is hidden while the checkbox is checked and shown otherwise, then
                // the sign-up button state is refreshed.
                val visibility = if (checked) View.GONE else View.VISIBLE
                errorView.visibility = visibility
                target.updateSignUpButton()
            }
            2 -> {
                val fragment = target as SettingFragment
                // isPressed is true only while the user is touching the switch, so changing
                // isChecked in code neither saves nor logs.
                if (buttonView.isPressed) {
                    fragment.viewModel.updateNotificationPreference(
                        YonderNotificationType.EVENT_AND_NOTICE,
                        isChecked,
                    )
                    fun getToggleValue(
                        buttonView: CompoundButton,
                    ): String? {
                        val enabled = fragment.isSwitchEnabled(buttonView)
                        // Example: a disabled switch logs "disabled" whatever its state, and an
                        // enabled, checked one logs "on".
                        return if (!enabled) "disabled" else if (isChecked) "on" else "off"
                    }
                    val str = getToggleValue(buttonView)
                    buttonView.logSimpleEvent(
                        "setting_noti_event_and_notice_click",
                        params = mapOf("toggle_value" to str.orEmpty()),
                    )
                }
            }
            else -> {
                val component = target as ViewerSettingVolumeStatsBarButtonComponent
                if (buttonView.isPressed) {
                    component.viewModel.setPagingByVolumeButton(isChecked)
                }
            }
        }
    }
}
