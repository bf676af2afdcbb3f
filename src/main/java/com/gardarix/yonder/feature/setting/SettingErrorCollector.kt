/*
 * Handles errors emitted to the settings screen: the shared handler gets the first chance, and a
 * failed push-setting registration reverts the affected switch and shows a no-internet dialog.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.domain.exception.setting.RegisterDevicePushSettingFailException
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.showNoInternetDialog
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class SettingErrorCollector(
    private val fragment: SettingFragment
) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        val e = value
        with(fragment) {
            // A true result from handleCommonError means the error was dealt with, so nothing
            // below runs and nothing is logged.
            if (!handleCommonError(e)) {
                if (e is RegisterDevicePushSettingFailException) {
                    // A null failedNotificationType skips the switch revert but the dialog is
                    // still shown.
                    e.failedNotificationType?.let { failedType ->
                        val switch =
                            when (failedType) {
                                YonderNotificationType.DAILY_UNLOCK -> this.binding.pushSwitch
                                YonderNotificationType.TITLE_SUBSCRIPTION -> this.binding.dailySwitch
                                YonderNotificationType.EVENT_AND_NOTICE -> this.binding.marketingSwitch
                            }
                        // Clearing isPressed before flipping lets listeners that act only on
                        // pressed switches ignore this revert.
                        switch.isPressed = false
                        switch.isChecked = !switch.isChecked
                    }
                    context?.let { (it as ViewComponentManager.FragmentContextWrapper).showNoInternetDialog() }
                }
                // Every error not taken by handleCommonError is logged, the push-setting failure
                // included.
                Logger.d(e.toString())
            }
        }
    }
}
