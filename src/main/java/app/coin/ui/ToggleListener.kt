/*
 * Routes a CompoundButton's checked changes by kind: 0 casts owner to a PagingFooterAdapter and
 * forwards the new state to onToggle, and any other kind casts owner to a SettingFragment.
 */
package app.coin.ui

import android.widget.CompoundButton
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.setting.SettingFragment

class ToggleListener(val owner: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val adapter = owner as PagingFooterAdapter
                adapter.onToggle(isChecked)
            }
            else -> {
                val fragment = owner as SettingFragment
                // isPressed limits this to user touches, so changes set from code neither update
                // the daily unlock preference nor log the click event.
                if (buttonView.isPressed) {
                    fragment.viewModel.updateNotificationPreference(YonderNotificationType.DAILY_UNLOCK, isChecked)
                    val value = isChecked.toString()
                    buttonView.logSimpleEvent("setting_noti_daily_drop_click", params = mapOf("toggle_value" to value))
                }
            }
        }
    }
}
