/*
 * Runs login as a suspending task. execute registers a launcher on the fragment's activity,
 * wrapping the continuation in PresenterResultCallback, and hands the launcher to
 * ActivityStarter.openLogin. Without an activity it fails with IllegalStateException.
 */
package com.gardarix.yonder.feature.common.presenter

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import app.coin.api.SuspendTask

import com.gardarix.yonder.navigation.ActivityStarter

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Login presenter implementation
 */
class LoginPresenterImpl(
    private val fragment: Fragment,
    private val activityStarter: ActivityStarter
) : SuspendTask {

    override suspend fun execute() = suspendCancellableCoroutine<Unit> { cont ->
        if (!cont.isActive) {
            lj.a_2.a.m("launchLogin is already resumed")
            return@suspendCancellableCoroutine
        }

        val launcher = fragment.activity?.activityResultRegistry?.register(
            "${LoginPresenterImpl::class.java.name}_login_${hashCode()}",
            ActivityResultContracts.StartActivityForResult(),
            PresenterResultCallback(cont)
        )

        if (launcher != null) {
            // openLogin receives the launcher rather than an intent, so ActivityStarter chooses
            // what is launched.
            activityStarter.openLogin(launcher)
        } else {
            cont.resumeWithException(IllegalStateException("activity is null"))
        }
    }
}
