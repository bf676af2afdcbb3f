/*
 * Pipeline step that passes its input through unchanged, but only once the current device is
 * registered. It reads device info from the token use case's succeeded-data flow. It then passes
 * the input, refreshes through the info use case, or asks the presenter to free a slot and checks
 * again. Every other path throws DeviceRegistrationFailPaymentException.
 */
package com.gardarix.yonder.domain.usecase.common.pipeline.pipe

import app.coin.api.DevicePresenter
import com.gardarix.yonder.domain.model.getSucceededDataFlow
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.DeviceRegistrationFailPaymentException
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceInfoUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceTokenUseCase
import kotlinx.coroutines.flow.first

class DeviceRegisterPipe<T : PipeInput>(
    val deviceUseCase: ObserveDeviceTokenUseCase,
    val deviceStatusUseCase: ObserveDeviceInfoUseCase,
    val presenter: DevicePresenter,
) : Pipe<T, T> {
    override suspend fun process(input: T): T {
        val deviceInfo = deviceUseCase.createFlow(Unit).getSucceededDataFlow().first()
        if (deviceInfo.hasCurrentDevice) {
            return input
        }

        // When the device is addable, the step waits once for the info use case's succeeded data
        // and then passes, with no dialog.
        if (deviceInfo.isAddable) {
            deviceStatusUseCase.createFlow(Unit).getSucceededDataFlow().first()
            return input
        } else if (!deviceInfo.canDelete) {
            presenter.confirmDeviceRegistrationUnavailable()
            throw DeviceRegistrationFailPaymentException(deviceInfo)
        }

        // 다른기기 삭제
        val dialogResult = presenter.confirmDeviceRegistrationFull()
        if (dialogResult is DialogResult.Confirm) {
            presenter.requestDeviceRegistration()

            // Device info is read again after the registration request. The exception thrown below
            // still carries the info from before the dialog.
            val updated = deviceUseCase.createFlow(Unit).getSucceededDataFlow().first()
            if (updated.hasCurrentDevice) {
                return input
            }
        }

        throw DeviceRegistrationFailPaymentException(deviceInfo)
    }
}
