package com.gardarix.yonder.initializer.observer;

import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase;
import com.gardarix.yonder.domain.usecase.payment.PaymentDispatchUseCase;

import kotlinx.coroutines.Job;

public final class LoginPaymentObserver {
    public final ObserveAuthStateUseCase loginUseCase;
    public final PaymentDispatchUseCase paymentUseCase;

    /**
     * Holds the running observation job; null until observation starts.
     */
    public Job subscriptionJob;

    public LoginPaymentObserver(ObserveAuthStateUseCase loginUseCase, PaymentDispatchUseCase paymentUseCase) {
        this.loginUseCase = loginUseCase;
        this.paymentUseCase = paymentUseCase;
    }
}
