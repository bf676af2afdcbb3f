/*
 * Pipeline step that looks up the purchase validation for the event held in the
 * device-registration state and completes with event args that carry it. Before running,
 * needToSkip passes the current device id to the state's shouldSkip check. The event and event
 * code ids flow into the use case, and its result is written back onto a copy of the event args.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import com.gardarix.yonder.feature.common.pipeline.StatePipe
import usecase.PaymentValidationUseCase
import interaction.DeviceRegistrationState
import validation.PurchaseValidation
import response.getOrThrow
import device.DeviceIdProvider

/**
 * 결제 유효성 검증
 * [PurchaseValidation] 을 획득, state 로 전달
 */
class PaymentValidationStatePipe(
    private val useCase: PaymentValidationUseCase,
    private val validator: DeviceIdProvider
) : StatePipe<DeviceRegistrationState>() {

    override fun needToSkip(pipeData: DeviceRegistrationState) = pipeData.shouldSkip(validator.getDeviceId())

    override suspend fun processor(state: DeviceRegistrationState) {
        val eventId = state.eventArgs().eventInfo.eventId
        val eventCodeId = state.eventArgs().eventInfo.eventCodeId

        // 결제 유효성 검증
        val validation = getPaymentValidation(eventId, eventCodeId)

        // The copy keeps every other event argument and replaces only purchaseValidation.
        val newEventArgs = state.eventArgs().copy(
            purchaseValidation = validation
        )

        complete(newEventArgs)
    }

    /**
     * Any failed response comes out through getOrThrow, so processor stops before calling
     * complete.
     */
    private suspend fun getPaymentValidation(eventId: Long, eventCodeId: Long): PurchaseValidation {
        return useCase(
            PaymentValidationUseCase.Params(
                eventId = eventId,
                eventCodeId = eventCodeId
            )
        ).getOrThrow()
    }

    override fun onError() {}
}
