/*
 * Reads the current notification permission request count and picks a dialog from it. A count of 1
 * asks for the system permission prompt. A count of 2 offers to open device settings, as does
 * three or more when the parameter allows it. Whatever branch ran and whatever the user chose, the
 * count is then incremented.
 */
package com.gardarix.yonder.domain.usecase.permission

import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.library.download.DownloadNotificationUseCase
import kotlinx.coroutines.flow.first
import presenter.NotificationPermissionPresenter
import auth.model.AuthUser

class ProcessNotificationPermissionUseCase(
    private val downloadSource: DownloadNotificationUseCase,
    private val addRequestCountUseCase: AddNotificationPermissionRequestCountUseCase,
    private val presenter: NotificationPermissionPresenter,
) : SuspendableUseCase<ProcessNotificationPermissionUseCase.Parameter, Unit>() {
    data class Parameter(
        val shouldRepeatRequestOnExceededPermission: Boolean,
    )

    override suspend fun execute(context: AuthUser, parameter: Parameter) {
        /**
         * Only the first emission is used; first() suspends until one arrives and throws
         * NoSuchElementException if the flow completes empty.
         */
        val result = downloadSource.createFlow(Unit).first()
        /**
         * Anything other than 1 or 2 falls to the exceeded branch, so 0, 5 and a null result all
         * land there.
         */
        when (result.getDataOrNull()) {
            1 -> handleRequestCountOnce()
            2 -> handleRequestCountTwice()
            else -> handleExceededRequestCountThreeOrMore(parameter)
        }
        /**
         * Reached even when a dialog was dismissed or the exceeded branch returned early.
         */
        addRequestCountUseCase(Unit)
    }

    /**
     * RequestCount 3회 이상
     */
    private suspend fun handleExceededRequestCountThreeOrMore(parameter: Parameter) {
        // With repeats off, no dialog is shown at this count.
        if (!parameter.shouldRepeatRequestOnExceededPermission) {
            return
        }

        val result = presenter.confirmDeviceAlarmOffAndMoveToSetting()
        if (result is DialogResult.Confirm<*>) {
            presenter.launchSetting()
        }
    }

    /**
     * RequestCount 1회
     */
    private suspend fun handleRequestCountOnce() {
        val result = presenter.confirmNotificationPermissionPrompt()
        // Any result other than Confirm, such as a dismissal, launches nothing.
        if (result is DialogResult.Confirm<*>) {
            presenter.launchPermission()
        }
    }

    /**
     * RequestCount 2회
     */
    private suspend fun handleRequestCountTwice() {
        val result = presenter.confirmDeviceAlarmOffAndMoveToSetting()
        if (result is DialogResult.Confirm<*>) {
            presenter.launchSetting()
        }
    }
}
