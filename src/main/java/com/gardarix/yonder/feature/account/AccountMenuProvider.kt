/*
 * Supplies the account screen's menu by inflating the settings menu. When the settings item is
 * chosen, it opens SettingActivity and logs a setting_account_click analytics event through the
 * activity.
 */
package com.gardarix.yonder.feature.account

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.gardarix.yonder.feature.common.IdRes
import com.gardarix.yonder.feature.common.MenuIds
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.setting.SettingActivity

class AccountMenuProvider(
    private val activity: AccountActivity,
): MenuProvider {
    override fun onPrepareMenu(menu: Menu) = Unit

    override fun onMenuClosed(menu: Menu) = Unit

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(MenuIds.menu_settings, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // This stays false for every other item, so the selection is reported as not handled. Only
        // the settings item sets it to true.
        var result = false
        when (menuItem.itemId) {
            IdRes.menu_settings -> {
                activity.startActivity(android.content.Intent(activity, SettingActivity::class.java))
                with(activity) {
                    logSimpleEvent(eventName = "setting_account_click")
                }
                result = true
            }

            else -> Unit
        }
        return result
    }
}
