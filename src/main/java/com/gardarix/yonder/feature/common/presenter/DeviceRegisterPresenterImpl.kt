/*
 * Turns the device-registration steps into suspending calls tied to one fragment.
 * requestDeviceRegistration registers a result callback on the host activity's registry and
 * launches DeviceManagementActivity. It resumes the caller through
 * DeviceRegistrationResultCallback when that screen returns, regardless of its result. The confirm
 * methods show dialogs on the fragment's context and convert them with toUseCaseResult. Because
 * they call requireContext directly, a detached fragment throws here rather than yielding Dismiss.
 * ActivityStarter supplies the context for the intent and opens the help web view.
 */
package com.gardarix.yonder.feature.common.presenter

import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import app.coin.api.DevicePresenter

import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.device.DeviceManagementActivity
import com.gardarix.yonder.feature.common.dialog.toUseCaseResult
import com.gardarix.yonder.feature.common.utils.suspendShowChooserDialog
import com.gardarix.yonder.feature.common.utils.showDeviceRegistrationUnavailableDialog
import com.gardarix.yonder.navigation.ActivityStarter

import intents.newIntent

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Device register presenter implementation
 */
class DeviceRegisterPresenterImpl(
    private val fragment: Fragment,
    private val activityStarter: ActivityStarter
) : DevicePresenter {

    override suspend fun requestDeviceRegistration() = suspendCancellableCoroutine<Unit> { cont ->
        if (!cont.isActive) {
            lj.a_2.a.m("launchDeviceRegistration is already resumed")
            return@suspendCancellableCoroutine
        }

        // The registry chain is null when the fragment has no activity. Otherwise register returns
        // the launcher, keyed by this class's name plus the instance hashCode.
        val launcher = fragment.activity?.activityResultRegistry?.register(
            "${DeviceRegisterPresenterImpl::class.java.name}_device_${hashCode()}",
            ActivityResultContracts.StartActivityForResult(),
            DeviceRegistrationResultCallback(cont)
        )

        if (launcher != null) {
            // The intent is built from activityStarter's context rather than the fragment's
            // context. It carries no extras.
            val intent = newIntent(activityStarter.context, DeviceManagementActivity::class)
            launcher.launch(intent)
        } else {
            // No activity means nothing could deliver a result, so the continuation fails at once
            // instead of hanging.
            cont.resumeWithException(IllegalStateException("activity is null"))
        }
    }

    /**
     * Only a title and a description are passed, so button labels and click handling are whatever
     * suspendShowChooserDialog uses when they are omitted.
     */
    override suspend fun confirmDeviceRegistrationFull(): DialogResult<Unit> {
        val ctx = requireContext()

        return ctx.suspendShowChooserDialog(
            title = ctx.getString(StringResources.payment_dialog_device_registration_full_title),
            description = ctx.getString(StringResources.payment_dialog_device_registration_full_message),
        ).toUseCaseResult()
    }

    /**
     * The help URL is read from resources only when the link is clicked, and requireContext at
     * that moment throws if the fragment has been detached.
     */
    override suspend fun confirmDeviceRegistrationUnavailable(): DialogResult<Unit> {
        val ctx = requireContext()

        return ctx.showDeviceRegistrationUnavailableDialog(
            openHelpWebView = {
                val url = requireContext().getString(StringResources.url_zendesk_help)
                activityStarter.openWebView(url)
            }
        ).toUseCaseResult()
    }

    private fun requireContext(): Context = requireNotNull(fragment.context)

    /**
     * Holds the continuation so the registry callback can resume it. Both resultCode and data are
     * ignored, so every return from the launched screen counts as done.
     */
    private class DeviceRegistrationResultCallback(
        private val continuation: CancellableContinuation<Unit>
    ) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            continuation.resume(Unit)
        }
    }
}
