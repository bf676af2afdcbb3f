/*
 * Forwards a purchase request for one episode of a title to the rewards repository and returns the
 * repository's payment results unchanged.
 */
package com.gardarix.yonder.domain.usecase.payment

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.common.PurchaseType
import payment.PaymentResult
import rewards.domain.RewardsRepository

class PurchaseUseCase(
    private val repository: RewardsRepository,
) : SuspendableUseCase<PurchaseUseCase.PurchaseParams, List<PaymentResult>>() {

    override suspend fun execute(user: AuthUser, param: PurchaseParams): List<PaymentResult> {
        // Arguments are positional, so titleId and episodeId, both Long, would be silently swapped
        // if getPassList's parameter order changed; keep this order in step with the repository
        // signature.
        return repository.getPassList(
            param.titleId,
            param.episodeId,
            param.purchaseType,
            param.productCount,
        )
    }

    /**
     * productCount and purchaseType are passed through unchecked, so range rules depend on the
     * repository.
     */
    data class PurchaseParams(
        val titleId: Long,
        val episodeId: Long,
        val purchaseType: PurchaseType,
        val productCount: Int,
    )
}
