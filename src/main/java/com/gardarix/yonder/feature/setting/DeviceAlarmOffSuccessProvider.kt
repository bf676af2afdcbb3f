package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.feature.common.dialog.DialogState

/**
 * Internal lambda used by `SettingFragment.showDeviceAlarmOffDialogAndGetResult()` for success dialog state.
 */
internal object DeviceAlarmOffSuccessProvider : () -> DialogState<Unit> {

    override fun invoke(): DialogState<Unit> {
        // Success carries Unit because the dialog returns no value, only that it finished.
        return DialogState.Success(Unit)
    }
}
