/*
 * Unsubscribes a batch of titles with one repository call. Callers can go through execute with
 * Params or call unsubscribe directly with the id list.
 */
package com.gardarix.yonder.domain.usecase.library.subscribed

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedLibraryRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class UnsubscribeTitleUseCase(
    private val repository: SubscribedLibraryRepository,
) : SuspendableUseCase<UnsubscribeTitleUseCase.Params, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Params) {
        unsubscribe(parameters.titleIdList)
    }

    /**
     * The list is forwarded unchanged in a single call, so an empty list or repeated ids reach the
     * repository as given.
     */
    suspend fun unsubscribe(titleIdList: List<Long>) {
        repository.unsubscribe(titleIdList)
    }

    data class Params(
        val titleIdList: List<Long>,
    )
}
