/*
 * Decides whether a payment may continue based on the device's registration status, and asks the
 * user through dialogs when registration is full or unavailable. process reads the status and
 * takes the first matching case: registered, needs registration, full, unavailable, or else a
 * failure exception. The helper methods show a request through uiInteraction and then suspend on
 * awaitResult, so each dialog is shown before its result is read.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import com.gardarix.yonder.domain.usecase.device.DeviceRegisterUseCase
import com.gardarix.yonder.domain.usecase.device.DeviceStatusUseCase
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import device.DeviceInfo
import kotlinx.coroutines.flow.a
import payment.DeviceRegistrationState
import payment.DialogRequest
import payment.PaymentResult
import payment.UiInteraction
import response.ResponseExtractor

class DeviceRegistrationStatePipe(
    val uiInteraction: UiInteraction,
    val deviceStatusUseCase: DeviceStatusUseCase,
    val deviceRegisterUseCase: DeviceRegisterUseCase,
) : StatePipe<DeviceRegistrationState>() {

    /**
     * The pipe is bypassed when the payment request sets skipDeviceRegistration.
     */
    override fun needToSkip(state: DeviceRegistrationState) = state.payload().request.skipDeviceRegistration

    override suspend fun process(state: DeviceRegistrationState) {
        val initialDeviceInfo = ResponseExtractor.extract(deviceStatusUseCase(Unit)).a()
        when {
            // The cases are checked in order, so a status that is both registered and in need of
            // registration completes without registering.
            initialDeviceInfo.isRegistered -> complete(state)

            initialDeviceInfo.needsRegistration -> {
                // The registration response is not inspected here, and complete follows it.
                ResponseExtractor.extract(deviceRegisterUseCase(Unit)).a()
                complete(state)
            }

            initialDeviceInfo.isFull -> {
                // Dismissed maps to ConfigurationChangedCancelException, and any other
                // non-confirmed result maps to a plain cancel.
                when (showDeviceRegistrationFullDialog()) {
                    is DialogResult.Confirmed -> {}
                    is DialogResult.Dismissed -> cancelWithThrowable(ConfigurationChangedCancelException(state))
                    else -> cancel(state)
                }

                launchDeviceRegistration()

                // Check the device state again after the registration screen
                val updatedDeviceInfo = ResponseExtractor.extract(deviceStatusUseCase(Unit)).a()
                // The status is read a second time after the registration screen, but the failure
                // exception reports the first status read.
                if (updatedDeviceInfo.isRegistered) complete(state)
                else cancelWithThrowable(DeviceRegistrationFailPaymentException(initialDeviceInfo))
            }

            initialDeviceInfo.isUnavailable -> {
                when (showDeviceRegistrationUnavailableDialog()) {
                    is DialogResult.Confirmed -> cancel(state)
                    is DialogResult.Dismissed -> cancelWithThrowable(ConfigurationChangedCancelException(state))
                    else -> cancel(state)
                }
            }

            else -> cancelWithThrowable(DeviceRegistrationFailPaymentException(initialDeviceInfo))
        }
    }

    suspend fun showDeviceRegistrationFullDialog(): DialogResult<Unit> {
        uiInteraction.showDialog(DialogRequest.DeviceRegistrationFull)
        // The cast expects a DialogOutcome, so any other result type throws ClassCastException.
        val dialogResult = uiInteraction.awaitResult() as PaymentResult.DialogOutcome
        return dialogResult.dialogResult
    }

    suspend fun showDeviceRegistrationUnavailableDialog(): DialogResult<Unit> {
        uiInteraction.showDialog(DialogRequest.DeviceRegistrationUnavailable)
        val dialogResult = uiInteraction.awaitResult() as PaymentResult.DialogOutcome
        return dialogResult.dialogResult
    }

    suspend fun launchDeviceRegistration() {
        uiInteraction.showDialog(DialogRequest.LaunchDeviceRegistration)
        // The result is ignored, and the call only waits for the registration screen to finish.
        uiInteraction.awaitResult()
    }

    override fun onError() {}

    /**
     * The message embeds the device info's string form.
     */
    class DeviceRegistrationFailPaymentException(deviceInfo: DeviceInfo) :
        Exception("DeviceRegistrationStatePipe failed. deviceInfo: $deviceInfo")
}
