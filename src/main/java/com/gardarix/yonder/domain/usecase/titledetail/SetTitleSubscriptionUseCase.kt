/*
 * Sets the subscription state of a title, calling subscribe when the flag is true and unsubscribe
 * otherwise, and reports the flag back; the class carries RequiresLogin.
 */
package com.gardarix.yonder.domain.usecase.titledetail

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.titledetail.TitleDetailRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

@RequiresLogin
class SetTitleSubscriptionUseCase(
    private val repository: TitleDetailRepositoryImpl,
) : SuspendableUseCase<SetTitleSubscriptionUseCase.UseCaseParameter, Boolean>() {

    override suspend fun execute(
        user: AuthUser,
        parameters: UseCaseParameter,
    ): Boolean {
        if (parameters.subscription) {
            repository.subscribeTitle(parameters.titleId)
        } else {
            repository.unsubscribeTitle(parameters.titleId)
        }

        // Echoes the requested state rather than reading it back; a repository call that throws
        // never gets here.
        return parameters.subscription
    }

    data class UseCaseParameter(
        val titleId: Long,
        val subscription: Boolean,
    )
}
