/*
 * Hands a list of title IDs to updatePurchased in one suspending call; the user is not read.
 */
package com.gardarix.yonder.domain.usecase.library.purchased

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.purchased.PurchasedRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import dc.PipeData as PurchasedRepository

/**
 * Deletes purchased titles by their IDs.
 */
class DeletePurchasedTitleUseCase(
    repository: PurchasedRepositoryImpl,
) : SuspendableUseCase<DeletePurchasedTitleUseCase.Params, Unit>() {

    /**
     * Stored as the PipeData alias type, so only members of that type are reachable here.
     */
    private val repository: PurchasedRepository = repository

    data class Params(
        val titleIdList: List<Long>,
    )

    override suspend fun execute(user: AuthUser, params: Params) {
        /**
         * The list is passed on unchanged, including when it is empty.
         */
        repository.updatePurchased(params.titleIdList)
    }
}
