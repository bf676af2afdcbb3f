/*
 * Wraps the notification-permission flow for one fragment as suspending calls. launchPermission
 * and launchSetting each register a fresh callback on the host activity's result registry, launch
 * it, and resume the caller with Unit whenever a result comes back, ignoring what it says. Both
 * fail with IllegalStateException when the fragment has no activity. The two confirm methods show
 * dialogs through the suspending helpers and turn the outcome into a DialogResult. They fall back
 * to Dismiss when the fragment has no context or the helper returns null.
 */
package com.gardarix.yonder.feature.common.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import presenter.NotificationPermissionPresenter

import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.dialog.toUseCaseResult
import com.gardarix.yonder.feature.common.utils.suspendShowChooserDialog
import com.gardarix.yonder.feature.common.utils.suspendShowConfirmDialog

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Notification permission presenter implementation
 *
 */
class NotificationPermissionPresenterImpl(
    private val fragment: Fragment
) : NotificationPermissionPresenter {

    /**
     * The granted or denied boolean from RequestPermission is discarded, so the caller resumes
     * with Unit either way and must check the permission state itself afterwards.
     */
    override suspend fun launchPermission() = suspendCancellableCoroutine<Unit> { cont ->
        if (!cont.isActive) {
            lj.a_2.a.m("launchPermission is already resumed")
            return@suspendCancellableCoroutine
        }

        val activity = fragment.activity
        val launcher = activity?.activityResultRegistry
        if (activity != null && launcher != null) {
            launcher.register(
                "permission_${hashCode()}",
                ActivityResultContracts.RequestPermission()
            ) {
                val result = Result.success(Unit)
                cont.resumeWith(result)
            }.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Failing the continuation here keeps the caller from suspending forever when no
            // activity can host the registration.
            cont.resumeWithException(IllegalStateException("activity is null"))
        }
    }

    /**
     * Opens this app's system details screen, addressed by a "package" URI built from the package
     * name. It resumes once the settings activity returns, whatever its result code.
     */
    override suspend fun launchSetting() = suspendCancellableCoroutine<Unit> { cont ->
        if (!cont.isActive) {
            lj.a_2.a.m("launchSetting is already resumed")
            return@suspendCancellableCoroutine
        }

        val launcher = fragment.activity?.activityResultRegistry
        if (launcher != null) {
            launcher.register(
                "setting_${hashCode()}",
                ActivityResultContracts.StartActivityForResult()
            ) {
                val result = Result.success(Unit)
                cont.resumeWith(result)
            }.launch(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", requireContext().packageName, null)
                )
            )
        } else {
            cont.resumeWithException(IllegalStateException("activity is null"))
        }
    }

    /**
     * The start button (settings) yields DialogState.Success and the end button (OK) yields
     * DialogState.Negative; toUseCaseResult converts whichever state the dialog returns.
     */
    override suspend fun confirmDeviceAlarmOffAndMoveToSetting(): DialogResult<Unit> {
        // A detached fragment returns Dismiss without showing anything. The requireContext calls
        // below read the context again and throw only if it became null in between.
        val ctx = fragment.context ?: return DialogResult.Dismiss()

        return ctx.suspendShowChooserDialog(
            title = requireContext().getString(StringResources.setting_notification_device_alarm_off_dialog_message),
            startButtonText = requireContext().getString(StringResources.common_settings),
            endButtonText = requireContext().getString(StringResources.common_ok),
            onClickStartButton = { DialogState.Success(Unit) },
            onClickEndButton = { DialogState.Negative() }
        )?.toUseCaseResult() ?: DialogResult.Dismiss()
    }

    /**
     * Only the rationale text and the end button label are passed; other dialog options are
     * whatever suspendShowConfirmDialog uses when they are omitted.
     */
    override suspend fun confirmNotificationPermissionPrompt(): DialogResult<Unit> {
        val ctx = fragment.context ?: return DialogResult.Dismiss()

        return ctx.suspendShowConfirmDialog(
            requireContext().getString(StringResources.notification_permission_rationale),
            endButtonText = requireContext().getString(StringResources.notification_permission_required_next)
        )?.toUseCaseResult() ?: DialogResult.Dismiss()
    }

    /**
     * requireNotNull throws IllegalArgumentException when the fragment has no context.
     */
    private fun requireContext(): Context = requireNotNull(fragment.context)
}
