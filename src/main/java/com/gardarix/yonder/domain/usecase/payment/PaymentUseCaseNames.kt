/*
 * Type aliases only: each name and its target class are interchangeable in code, and the internal
 * one is visible only inside its module.
 */
package com.gardarix.yonder.domain.usecase.payment

// The component builds the payment pipeline's use cases under the names of their jobs; each name
// stands for the class that does that job.

typealias EpisodePaymentInfoUseCase = PaymentDispatchUseCase

typealias PaymentHistoryUseCase = PaymentStatusUseCase

typealias PaymentValidationUseCase = PurchaseEpisodeUseCase

internal typealias UserPointInfoUseCase = PurchaseUseCase
