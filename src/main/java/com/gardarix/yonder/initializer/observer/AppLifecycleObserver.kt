/*
 * Hooks the process lifecycle to run app-wide startup work, and once per start() call logs whether
 * the user is registered. When callback w runs, it fetches app configuration in the owner's scope,
 * fetches remote config in AppScope, restarts a job that binds each push token to the device, and
 * starts the license observer. Callback q cancels that token job and calls onDestroy on the
 * license observer. fcmTokenJob is the only mutable state and is shared by both callbacks.
 */
package com.gardarix.yonder.initializer.observer

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.h_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.v_2
import auth.model.AuthUser
import device.model.UserMessageToken
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.mapDataOrNull
import com.gardarix.yonder.domain.usecase.config.FetchAppConfigurationUseCase
import com.gardarix.yonder.domain.usecase.device.BindPushDeviceUseCase
import com.gardarix.yonder.domain.usecase.log.remoteconfig.FetchRemoteConfigUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.initializer.AppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import usecases.DelegatingUseCase as ObserveUserMessageTokenUsecase
import com.gardarix.yonder.initializer.observer.LoginPaymentObserver as UserObserverForReleaseLicense

internal class AppLifecycleObserver(
    private val context: Context,
    private val configUseCase: FetchAppConfigurationUseCase,
    private val loginUseCase: ObserveAuthStateUseCase,
    private val userMessageTokenUseCase: ObserveUserMessageTokenUsecase,
    private val licenseObserver: UserObserverForReleaseLicense,
    private val bindPushDeviceUseCase: BindPushDeviceUseCase,
    private val remoteConfigUseCase: FetchRemoteConfigUseCase,
) {

    /**
     * Null until w first runs; kept so a later w can replace the collector and q can stop it.
     */
    private var fcmTokenJob: Job? = null

    fun start() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(
            object : h_2 {
                override fun b(owner: v_2) {
                }

                override fun d(owner: v_2) {
                }

                override fun h(owner: v_2) {
                }

                override fun t(owner: v_2) {
                }

                override fun q(owner: v_2) {
                    // Cancels only the current token collector, if any; the config and remote
                    // config launches are not tracked here.
                    fcmTokenJob?.cancel()
                    licenseObserver.onDestroy()
                }

                // onStart
                override fun w(owner: v_2) {
                    owner.lifecycleScope.launch {
                        // Tied to the owner's lifecycleScope, so it stops when that scope is
                        // cancelled, unlike the remote config fetch below, which runs in AppScope.
                        configUseCase.invoke(Unit)
                    }

                    // remote config
                    AppScope.INSTANCE.launch {
                        remoteConfigUseCase.invoke(Unit)
                    }

                    // fcm token binding
                    fcmTokenJob?.cancel()
                    // The cancel just above keeps at most one collector alive when w fires more
                    // than once.
                    fcmTokenJob = owner.lifecycleScope.launch {
                        val messageTokenFlow = userMessageTokenUseCase.createFlow(Unit)
                            .mapDataOrNull()
                            .filterNotNull()
                        // Only non-null token data reaches here; an object whose token is null is
                        // logged but not bound.
                        messageTokenFlow.collect { messageToke ->
                            Logger.timber.log("onChange UserMessageToken. messageToke=$messageToke")
                            (messageToke as UserMessageToken).token?.let { token ->
                                bindPushDeviceUseCase.invoke(token)
                            }
                        }
                    }

                    // payment
                    licenseObserver.start(lifecycleOwner)
                }
            },
        )

        lifecycleOwner.lifecycleScope.launch {
            // first() reads only the current auth state, so later logins or logouts do not update
            // login_yn. Missing data or any non-registered user gives false.
            val isSignUpUser = loginUseCase.createFlow(Unit)
                .first()
                .getDataOrNull() is AuthUser.RegisteredUser

            context.logEvent {
                event {
                    setParams {
                        mapOf("login_yn" to isSignUpUser)
                    }
                }

                addReceivers {
                    EventReceiverGroups.brazeAttributeReceiver
                }
            }
        }
    }
}
