/*
 * Streams paged purchased-title data from the repository, with the class marked @RequiresLogin.
 */
package com.gardarix.yonder.domain.usecase.library.purchased

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.library.purchased.PurchasedRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import dc.PipeData as PurchasedRepository

/**
 * PurchasedTitlesUseCase
 *
 * Requires authentication.
 */
@RequiresLogin
class PurchasedTitlesUseCase(
    repository: PurchasedRepositoryImpl,
) : FlowUseCase<Unit, Any?>() {

    private val repository: PurchasedRepository = repository

    override fun executeFlow(user: AuthUser, params: Unit): Flow<Any?> {
        // Unlike the recent and download queries, no user idNo is passed, and params is Unit.
        return repository.getPagingData()
    }
}
