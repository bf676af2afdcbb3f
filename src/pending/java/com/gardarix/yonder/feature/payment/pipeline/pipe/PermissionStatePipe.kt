/*
 * Pipeline step that makes sure a permission is granted before the state moves on, by driving the
 * UI through a send-then-await exchange on UiInteraction. Each helper sends one DialogRequest and
 * then awaits the next result, so requests go out strictly one at a time. Every path ends either
 * in complete with the unchanged state or in a cancel. A denial cancels with
 * PermissionDeniedException, while a dismissed rationale dialog cancels with
 * ConfigurationChangedCancelException.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import com.gardarix.yonder.feature.payment.pipeline.PermissionDeniedException
import interaction.DeviceRegistrationState
import interaction.DialogRequest
import interaction.PaymentResult
import interaction.UiInteraction

class PermissionStatePipe(
    private val uiInteraction: UiInteraction
) : StatePipe<DeviceRegistrationState>() {
    override suspend fun processor(state: DeviceRegistrationState) {
        // The checks run in order, and each later UI query is sent only when the earlier one
        // fails: granted first, then permanently denied, then a fresh request.
        when {
            isPermissionGranted() -> {
                complete(state)
                return
            }
            isPermissionDeniedPermanently() -> {
                // A permanently denied permission is not requested again. The user sees a
                // rationale instead, and only a confirm leads to the settings screen, whose result
                // decides the outcome.
                when (showPermissionRationaleDialog()) {
                    is DialogResult.Confirmed -> {
                        val launched = launchSetting()
                        if (launched.granted) {
                            complete(state)
                            return
                        } else {
                            cancelWithThrowable(PermissionDeniedException(state))
                        }
                    }

                    is DialogResult.Dismissed -> {
                        // Dismissal is reported as a configuration-change cancel rather than a
                        // denial, unlike any other dialog result.
                        cancelWithThrowable(
                            ConfigurationChangedCancelException(state)
                        )
                    }

                    else -> cancelWithThrowable(PermissionDeniedException(state))
                }
            }
            else -> {
                // If the permission is neither granted nor permanently denied, it is requested
                // once, and the launch result alone decides the outcome.
                val launched = launchPermission()
                if (launched.granted) complete(state)
                else cancelWithThrowable(PermissionDeniedException(state))
            }
        }
    }

    override fun onError() {

    }

    private suspend fun isPermissionGranted(): Boolean {
        uiInteraction.sendRequest(DialogRequest.CheckPermissionGranted)
        // The as? cast yields null for any other result type, so checkNotNull throws
        // IllegalStateException when the UI answers with a result that doesn't match the request.
        val result = checkNotNull(uiInteraction.awaitResult() as? PaymentResult.PermissionGranted)
        return result.granted
    }

    private suspend fun isPermissionDeniedPermanently(): Boolean {
        uiInteraction.sendRequest(DialogRequest.CheckPermissionDeniedPermanently)
        val result = checkNotNull(uiInteraction.awaitResult() as? PaymentResult.PermissionDeniedPermanently)
        return result.deniedPermanently
    }

    private suspend fun launchPermission(): PaymentResult.PermissionLaunched {
        uiInteraction.sendRequest(DialogRequest.LaunchPermission)
        return checkNotNull(uiInteraction.awaitResult() as? PaymentResult.PermissionLaunched)
    }

    private suspend fun showPermissionRationaleDialog(): DialogResult<Unit> {
        uiInteraction.sendRequest(DialogRequest.ShowRationale)
        val result = checkNotNull(uiInteraction.awaitResult() as? PaymentResult.RationaleShown)
        return result.dialogResult
    }

    private suspend fun launchSetting(): PaymentResult.SettingLaunched {
        uiInteraction.sendRequest(DialogRequest.LaunchSetting)
        return checkNotNull(uiInteraction.awaitResult() as? PaymentResult.SettingLaunched)
    }
}
