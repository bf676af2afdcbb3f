package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.feature.common.dialog.DialogState

/**
 * Internal lambda used by `SettingFragment.showDeviceAlarmOffDialogAndGetResult()` for idle dialog state.
 */
internal object DeviceAlarmOffIdleProvider : () -> DialogState<Unit> {

    /**
     * Each call returns a new Idle state.
     */
    override fun invoke(): DialogState<Unit> {
        return DialogState.Idle()
    }
}
