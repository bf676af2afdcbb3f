/*
 * Exposes the subscribed-titles stream as a flow use case by passing the String parameter straight
 * to SubscribedLibraryRepository.getSubscribedTitles and returning its flow.
 */
package com.gardarix.yonder.domain.usecase.library.subscribed

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedLibraryRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

@RequiresLogin
class GetSubscribedTitlesUseCase(
    private val repository: SubscribedLibraryRepository,
) : FlowUseCase<String, Any>() {
    override fun executeFlow(
        user: AuthUser,
        parameters: String,
    ): Flow<Any> {
        // The repository's flow is returned without mapping or filtering, so collectors receive
        // its emissions typed only as Any.
        return repository.getSubscribedTitles(parameters)
    }
}
