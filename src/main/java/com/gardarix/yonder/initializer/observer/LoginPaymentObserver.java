/*
 * Ties a licence-release subscription to a lifecycle owner and cancels it on destroy.
 */
package com.gardarix.yonder.initializer.observer;

import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase;
import com.gardarix.yonder.domain.usecase.payment.PaymentDispatchUseCase;

import kotlinx.coroutines.Job;

public final class LoginPaymentObserver {
    public final ObserveAuthStateUseCase loginUseCase;
    public final PaymentDispatchUseCase paymentUseCase;

    /**
     * Holds the job from the latest start call; null until start runs.
     */
    public Job subscriptionJob;

    public LoginPaymentObserver(ObserveAuthStateUseCase loginUseCase, PaymentDispatchUseCase paymentUseCase) {
        this.loginUseCase = loginUseCase;
        this.paymentUseCase = paymentUseCase;
    }

    /** Releases the content licence each time the signed-in user changes, while the owner lasts. */
    public final void start(androidx.lifecycle.LifecycleOwner owner) {
        subscriptionJob = LicenseReleaseKt.releaseLicenseOnUserChange(this, owner);
    }

    public final void onDestroy() {
        // Reads the field once into a local and does nothing when start was never called.
        Job job = subscriptionJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
