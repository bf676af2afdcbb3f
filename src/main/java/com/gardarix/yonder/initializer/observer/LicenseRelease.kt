/*
 * Runs one coroutine, tied to the owner's lifecycle scope, that follows the login use case's
 * stream and calls the payment use case once for each new user value.
 */
package com.gardarix.yonder.initializer.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Watches the signed-in user on the owner's scope; the user at start is kept, and each later
 * change (login, logout, another account) releases the content licence of the previous user.
 */
internal fun releaseLicenseOnUserChange(observer: LoginPaymentObserver, owner: LifecycleOwner): Job =
    owner.lifecycleScope.launch {
        // distinctUntilChanged drops repeated equal users, and drop(1) skips the first value, so
        // the stream A, A, B triggers exactly one release, for B.
        observer.loginUseCase(Unit)
            .distinctUntilChanged()
            .drop(1)
            .collect { observer.paymentUseCase(Unit) }
    }
