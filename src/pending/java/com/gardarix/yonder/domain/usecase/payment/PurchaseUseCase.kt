package com.gardarix.yonder.domain.usecase.payment

import com.gardarix.yonder.data.repository.payment.PaymentRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.common.PurchaseType

/**
 * Fetches the pass list for an episode purchase; the result comes straight from the repository
 * with no extra handling.
 */
internal class PurchaseUseCase(
    private val repository: PaymentRepositoryImpl,
) : SuspendableUseCase<PurchaseUseCase.Params, PaymentPassCheckEntity>() {

    override suspend fun execute(param: Params): PaymentPassCheckEntity {
        return repository.getPassList(
            titleId = param.titleId,
            episodeId = param.episodeId,
            type = param.purchaseType,
            bundleCount = param.bundleCount,
        )
    }

    /**
     * bundleCount and purchaseType are passed through unchecked, so range rules depend on the
     * repository.
     */
    data class Params(
        val titleId: Long,
        val episodeId: Long,
        val purchaseType: PurchaseType,
        val bundleCount: Int,
    )
}
